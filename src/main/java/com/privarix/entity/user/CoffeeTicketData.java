/*
 * Plain mutable holder for one coffee ticket, built on BaseData: a ticket code, an end time, a
 * coffee name and description, and a price, each read and written through its own getter and
 * setter with no checks.
 */
package com.privarix.entity.user;

import com.privarix.base.BaseData;

import java.util.Date;

public class CoffeeTicketData extends BaseData {

    private String ticketCode;
    /**
     * The getter hands back this stored Date object itself, and the setter keeps the caller's
     * object, so a later change to that Date shows up here too; null is accepted.
     */
    private Date endTime;
    private String coffeeName;
    private String coffeeDescribe;
    /**
     * A primitive double, so it defaults to 0.0 when never set; amounts such as 0.1 are not exact
     * in binary, so sums of prices can differ from decimal arithmetic by tiny fractions.
     */
    private double price;

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getCoffeeName() {
        return coffeeName;
    }

    public void setCoffeeName(String coffeeName) {
        this.coffeeName = coffeeName;
    }

    public String getCoffeeDescribe() {
        return coffeeDescribe;
    }

    public void setCoffeeDescribe(String coffeeDescribe) {
        this.coffeeDescribe = coffeeDescribe;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
