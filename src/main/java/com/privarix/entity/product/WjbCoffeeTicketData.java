package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A coffee ticket of a group-buy order; as request it names the coffee group.
 */
public class WjbCoffeeTicketData extends BaseData {
    private String coffeeGroupId;
    private String ticketCode;

    public String getCoffeeGroupId() {
        return coffeeGroupId;
    }

    public void setCoffeeGroupId(String coffeeGroupId) {
        this.coffeeGroupId = coffeeGroupId;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }
}
