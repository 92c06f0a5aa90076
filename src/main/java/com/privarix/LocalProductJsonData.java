/*
 * Parallel key and label lists for phone and tablet product filters: each key's index matches its
 * label's index, and the empty key pairs with "全部" (all).
 */
package com.privarix;

import java.util.Arrays;
import java.util.List;

public class LocalProductJsonData {
    public final static String productJson = "{}";
    public final static List<String> phoneList  = Arrays.asList("","mate","nova","p","imagination","honour");
    public final static List<String> phoneDesList  = Arrays.asList("全部","Mate系列","nova系列","P系列","畅享系列","荣耀系列");

    public final static List<String> ipadList  = Arrays.asList("","hw_flat","ad_flat","ad_mini","ad_pro");
    public final static List<String> ipadDesList  = Arrays.asList("全部","华为平板","Apple iPad","Apple mini","Apple pro");
}
