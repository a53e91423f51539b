/*
 * Builds the lists that screens show: service menus, sample orders, cancel reasons, rent packets,
 * and help, saved-address and search lists converted from API or Realm data. Every method is
 * static, shares no state and returns a new ArrayList on each call. The converters keep input
 * order and give only the first row of each group a label or flag, so a list adapter can draw a
 * section header above that row. Inputs are read without null checks, so a null list or id fails
 * at once, and getFood also changes the Food objects it is given.
 */
package com.garlero.atrans.utils;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.AddressCust;
import com.garlero.atrans.retrofit.object.DummyHelp;
import com.garlero.atrans.retrofit.object.Food;
import com.garlero.atrans.retrofit.object.FoodCategory;
import com.garlero.atrans.retrofit.object.HelpDetail;
import com.garlero.atrans.retrofit.object.HistoryLocation;
import com.garlero.atrans.retrofit.object.OrdersProcess;
import com.garlero.atrans.retrofit.object.PacketRent;
import com.garlero.atrans.retrofit.object.Product;
import com.garlero.atrans.retrofit.object.SampleFoodFilter;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiSearchFood;
import com.garlero.atrans.retrofit.response.ApiSearchMerchant;
import com.garlero.atrans.retrofit.response.Help;
import com.garlero.atrans.retrofit.response.ListFoodNonRecent;
import com.garlero.atrans.retrofit.response.ListFoodRecent;
import com.garlero.atrans.retrofit.response.ListMerchantNonRecent;
import com.garlero.atrans.retrofit.response.ListMerchantRecent;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DummyData {

    /**
     * Returns five id/title pairs with ids "1" to "5". Only the first two carry service titles;
     * the other three are titled by their number.
     */
    public static ArrayList<ApiBasic> getSample (){
        ArrayList<ApiBasic> list = new ArrayList<>();


        ApiBasic a1 = new ApiBasic();
        a1.setId("1");
        a1.setTitle("OJEK");
        list.add(a1);

        ApiBasic a2 = new ApiBasic();
        a2.setId("2");
        a2.setTitle("CAR");
        list.add(a2);

        ApiBasic a3 = new ApiBasic();
        a3.setId("3");
        a3.setTitle("Examp " + "3");
        list.add(a3);

        ApiBasic a4 = new ApiBasic();
        a4.setId("4");
        a4.setTitle("Examp " + "4");
        list.add(a4);

        ApiBasic a5 = new ApiBasic();
        a5.setId("5");
        a5.setTitle("Examp " + "5");
        list.add(a5);
        return list;
    }

    /**
     * Returns 13 service tiles in display order, which is not id order: 1, 2, 14, 15, 10, 8, 4, 5,
     * 3, 999, then the company entries 11, 12 and 13. The image is a drawable resource id, and
     * several services share the same icon.
     */
    public static ArrayList<Product> getSampleProductCompany (){
        ArrayList<Product> list = new ArrayList<>();

        Product p1 = new Product();
        p1.setImage(R.drawable.ic_ojek);
        p1.setId(1);
        p1.setName("Atrans Ojek");
        list.add(p1);


        Product p2 = new Product();
        p2.setImage(R.drawable.ic_car);
        p2.setId(2);
        p2.setName("Atrans Car");
        list.add(p2);

        Product product14 = new Product();
        product14.setImage(R.drawable.ic_car_7);
        product14.setId(14);
        product14.setName("Atrans Car 7");
        list.add(product14);

        Product product15 = new Product();
        product15.setImage(R.drawable.ic_car);
        product15.setId(15);
        product15.setName("Atrans Car Send");
        list.add(product15);


        Product p10 = new Product();
        p10.setImage(R.drawable.ic_premium_car);
        p10.setId(10);
        p10.setName("Premium Car");
        list.add(p10);

        Product p8 = new Product();
        p8.setImage(R.drawable.ic_rent);
        p8.setId(8);
        p8.setName("Atrans Sewa Mobil");
        list.add(p8);

        Product p4 = new Product();
        p4.setImage(R.drawable.ic_send);
        p4.setId(4);
        p4.setName("Atrans Send");
        list.add(p4);

        Product p5 = new Product();
        p5.setImage(R.drawable.ic_food);
        p5.setId(5);
        p5.setName("Atrans Food");
        list.add(p5);

        Product p3 = new Product();
        p3.setImage(R.drawable.ic_box);
        p3.setId(3);
        p3.setName("Atrans  Box");
        list.add(p3);

        Product p999 = new Product();
        p999.setImage(R.drawable.ic_dayrent);
        p999.setId(999);
        p999.setName("DAY-RENT");
        list.add(p999);

        Product p11 = new Product();
        p11.setImage(R.drawable.ic_car);
        p11.setId(11);
        p11.setName("Company Car");
        list.add(p11);

        Product p12 = new Product();
        p12.setImage(R.drawable.ic_rent);
        p12.setId(12);
        p12.setName("Company Hour Rent");
        list.add(p12);

        Product p13 = new Product();
        p13.setImage(R.drawable.ic_ojek);
        p13.setId(13);
        p13.setName("Company Ojek");
        list.add(p13);
        return list;
    }

    /**
     * Returns the same first ten tiles as getSampleProductCompany, in the same order, but without
     * the company entries 11 to 13. When adding a service, keep both lists in step.
     */
    public static ArrayList<Product> getSampleProduct(){
        ArrayList<Product> list = new ArrayList<>();

        Product p1 = new Product();
        p1.setImage(R.drawable.ic_ojek);
        p1.setId(1);
        p1.setName("Atrans Ojek");
        list.add(p1);


        Product p2 = new Product();
        p2.setImage(R.drawable.ic_car);
        p2.setId(2);
        p2.setName("Atrans  Car");
        list.add(p2);

        Product product14 = new Product();
        product14.setImage(R.drawable.ic_car_7);
        product14.setId(14);
        product14.setName("Atrans Car 7");
        list.add(product14);

        Product product15 = new Product();
        product15.setImage(R.drawable.ic_car);
        product15.setId(15);
        product15.setName("Atrans Car Send");
        list.add(product15);


        Product p10 = new Product();
        p10.setImage(R.drawable.ic_premium_car);
        p10.setId(10);
        p10.setName("Premium Car");
        list.add(p10);

        Product p8 = new Product();
        p8.setImage(R.drawable.ic_rent);
        p8.setId(8);
        p8.setName("Atrans Sewa Mobil");
        list.add(p8);

        Product p4 = new Product();
        p4.setImage(R.drawable.ic_send);
        p4.setId(4);
        p4.setName("Atrans Send");
        list.add(p4);

        Product p5 = new Product();
        p5.setImage(R.drawable.ic_food);
        p5.setId(5);
        p5.setName("Atrans Food");
        list.add(p5);

        Product p3 = new Product();
        p3.setImage(R.drawable.ic_box);
        p3.setId(3);
        p3.setName("Atrans  Box");
        list.add(p3);

        Product p999 = new Product();
        p999.setImage(R.drawable.ic_dayrent);
        p999.setId(999);
        p999.setName("DAY-RENT");
        list.add(p999);

        return list;
    }

    /**
     * Builds three sample orders in insertion order, not date order: the second entry is dated
     * after the third. Any caller that needs a timeline has to sort the list itself.
     */
    public static ArrayList<OrdersProcess> getSampleOrdersProgress (){
        ArrayList<OrdersProcess> list = new ArrayList<>();


        OrdersProcess a1 = new OrdersProcess();
        a1.setDate("2017-01-01 10:00:00");
        a1.setAddress("Jalan Tanjung Duren Utara");
        a1.setStatus("Pengemudi dalam perjalanan");
        list.add(a1);
        OrdersProcess a2 = new OrdersProcess();
        a2.setDate("2017-01-03 10:00:00");
        a2.setAddress("Jalan Tanjung Duren Utara2");
        a2.setStatus("Pengemudi dalam perjalanan2");
        list.add(a2);
        OrdersProcess a3 = new OrdersProcess();
        a3.setDate("2017-01-02 10:00:00");
        a3.setAddress("Jalan Tanjung Duren Utara3");
        a3.setStatus("Pengemudi dalam perjalanan3");
        list.add(a3);

        return list;
    }

    /**
     * Turns a flat help list into titled sections, one per run of equal product ids. For example,
     * entries with products 1, 1, 4 give two sections: Ojek with two questions and Send with one.
     * If a product shows up again after another one, it gets a second section. Titles hold bold
     * tags, so the view must render them as HTML.
     */
    public static ArrayList<DummyHelp> getSampleHelp (List<Help> helps){
        ArrayList<DummyHelp> list = new ArrayList<>();
        // The first entry normally differs from this starting value, so it opens the first
        // section.
        String id_product_previous = "";

        ArrayList<HelpDetail> lsHelpDetail = new ArrayList<>();


        int i = 0;

        // Groups consecutive help entries of the same product into one section
        for (Help help: helps){
            // A change of product id starts a new detail list. The old list stays attached to its
            // section, so the new list doesn't touch it.
            if (!id_product_previous.equals(help.getIdProduct())){
                lsHelpDetail = new ArrayList<>();

                HelpDetail helpDetail = new HelpDetail();
                helpDetail.setQuestion(help.getQuestion());
                helpDetail.setAnswer(help.getAnswer());
                lsHelpDetail.add(helpDetail);

                if ((i != (helps.size()-1)) || i == (helps.size()-1)){
                    if (help.getIdProduct().equals("1")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Atrans <b>Ojek</b>");
                        dh.setImage(R.drawable.ic_ojek1);
                        // The section keeps a reference to lsHelpDetail itself, so entries added
                        // later in the else branch still show up in this section.
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("2")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Premium <b>Car</b>");
                        dh.setImage(R.drawable.ic_car1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("3")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Atrans <b>Box</b>");
                        dh.setImage(R.drawable.ic_box1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("4")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Atrans <b>Send</b>");
                        dh.setImage(R.drawable.ic_send1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("5")){
                        DummyHelp dh = new DummyHelp();
                        // Product "5" maps to the Rent title and icon here, and product "6" maps
                        // to Food further down. The lookup uses these ids as written.
                        dh.setTitle("Atrans <b>Rent</b>");
                        dh.setPayload(lsHelpDetail);
                        dh.setImage(R.drawable.ic_rent1);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("10")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Atrans <b>Car</b>");
                        dh.setImage(R.drawable.ic_car1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("11")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Company <b>Car</b>");
                        dh.setImage(R.drawable.ic_car1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("12")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Hour <b>Rent Company</b>");
                        dh.setImage(R.drawable.ic_rent1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("13")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Ojek <b>Company</b>");
                        dh.setImage(R.drawable.ic_ojek1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }else if (help.getIdProduct().equals("6")){
                        DummyHelp dh = new DummyHelp();
                        dh.setTitle("Atrans <b>Food</b>");
                        dh.setImage(R.drawable.ic_food1);
                        dh.setPayload(lsHelpDetail);
                        list.add(dh);
                    }
                    // This runs even when no branch matched. Later entries with that same
                    // unmatched id then go into a detail list that no section holds, so they are
                    // dropped from the result.
                    id_product_previous = help.getIdProduct();
                }
            }else {
                // The product is the same as the previous entry, so the question is appended to
                // the list already held by the current section.
                HelpDetail helpDetail = new HelpDetail();
                helpDetail.setQuestion(help.getQuestion());
                helpDetail.setAnswer(help.getAnswer());
                lsHelpDetail.add(helpDetail);
                id_product_previous = help.getIdProduct();
            }
            i++;
        }
        return list;
    }

    /**
     * Returns three fixed cancel reasons with ids "1" to "3" in display order. Callers most likely
     * send the chosen id, not its text.
     */
    public static ArrayList<ApiBasic> getSampleCancelOrder (){
        ArrayList<ApiBasic> list = new ArrayList<>();


        ApiBasic a1 = new ApiBasic();
        a1.setId("1");
        a1.setTitle("Saya ingin mengganti alamat");
        list.add(a1);

        ApiBasic a2 = new ApiBasic();
        a2.setId("2");
        a2.setTitle("Saya ingin ubah tipe pembayaran");
        list.add(a2);

        ApiBasic a3 = new ApiBasic();
        a3.setId("3");
        a3.setTitle("Saya menunggu terlalu lama");
        list.add(a3);

        return list;
    }

    /**
     * Lists home addresses, then office addresses, then other addresses, in that order. Location
     * is empty except on other addresses, which show their address, and the coordinates and note
     * are copied from each AddressCust. Each result set is only read, never changed.
     */
    public static ArrayList<HistoryLocation> getSampleHistoryLocation (
            RealmResults<AddressCust> rsHome, RealmResults<AddressCust> rsKantor, RealmResults<AddressCust> rsOther
    ){

        // Home rows come first, then office rows, then other rows. With 2 home, 1 office and 3
        // other addresses, the list has 6 rows at positions 0-1, 2 and 3-5.
        ArrayList<HistoryLocation> list = new ArrayList<>();
        for (int i=0; i < rsHome.size(); i++) {
            AddressCust address = rsHome.get(i);
            HistoryLocation historyLocation = new HistoryLocation();
            // Only the first row of each group carries a type label; the rows after it get an
            // empty type, so a header is drawn once per group.
            if (i == 0) {
                historyLocation.setType("RUMAH");
            } else {
                historyLocation.setType("");
            }

            historyLocation.setLocation("");
            historyLocation.setLatitude(address.getLattitude());
            // Copies the coordinates straight from the Realm object into the plain row. The row
            // can then be used after the Realm instance closes.
            historyLocation.setLongtitude(address.getLongitude());
            historyLocation.setNote(address.getNote());
            list.add(historyLocation);

        }
        for (int i=0; i < rsKantor.size(); i++) {
            AddressCust address = rsKantor.get(i);
            HistoryLocation historyLocation = new HistoryLocation();
            if (i == 0) {
                historyLocation.setType("KANTOR");
            } else {
                historyLocation.setType("");
            }
            historyLocation.setLocation("");
            historyLocation.setLatitude(address.getLattitude());
            historyLocation.setLongtitude(address.getLongitude());
            historyLocation.setNote(address.getNote());
            list.add(historyLocation);

        }

        for (int i=0; i < rsOther.size(); i++) {
            AddressCust address = rsOther.get(i);
            HistoryLocation historyLocation = new HistoryLocation();
            if (i == 0) {
                historyLocation.setType("OTHER");
            } else {
                historyLocation.setType("");
            }
            // Other addresses show their street text, while home and office rows leave location
            // empty and rely on the type label.
            historyLocation.setLocation(address.getAddress());
            historyLocation.setLatitude(address.getLattitude());
            historyLocation.setLongtitude(address.getLongitude());
            historyLocation.setNote(address.getNote());
            list.add(historyLocation);
        }
        return list;
    }

    public static ArrayList<PacketRent> getSamplePacket(){

        ArrayList<PacketRent> list = new ArrayList<>();
        // Runs i from 1 to 8, so there are eight packets with ids "1" to "8". Packet 3, for
        // example, becomes "PAKET 3 JAM" priced "3 IDR".
        for (int i = 1; i<9; i++){
            PacketRent packetRent = new PacketRent();
            packetRent.setId(i+"");
            packetRent.setName("PAKET " + i + " JAM");
            packetRent.setPrice(i + " IDR");
            // Every packet starts unchecked, so the screen opens with nothing selected.
            packetRent.setCheck(false);
            list.add(packetRent);
        }

        return list;
    }

    /**
     * Keeps the foods whose category matches fc, in input order. It sets qty to 0 on the same Food
     * objects held in foods, so the caller's list sees the reset as well. foodCategoryId must not be
     * null.
     */
    public static ArrayList<Food> getFood(FoodCategory fc, List<Food> foods){
        ArrayList<Food> categoryFoods = new ArrayList<>();
        for(Food food:foods){
            // Matching calls equals on the food's category id, so a food whose category id is null
            // throws here.
            if(food.foodCategoryId.equals(fc.getFoodCategoryId())){
                food.setQty(0);
                categoryFoods.add(food);
            }
        }
        return categoryFoods;

    }

    /**
     * Flattens a food search response into one list: recent results first, then non-recent ones,
     * all typed "Foods". isRecent is 1 on the first recent row, 2 on the first non-recent row and
     * 0 on every other row. An adapter can use these flags to place a header over each block.
     */
    public static ArrayList<SampleFoodFilter> getSampleFoodFilter(ApiSearchFood searchFood){

        ArrayList<SampleFoodFilter> list = new ArrayList<>();

        List<ListFoodNonRecent> foodNonRecents = searchFood.getListFoodNonRecent();
        List<ListFoodRecent> foodRecents = searchFood.getListFoodRecent();

        int i = 0;
        for(ListFoodRecent lf: foodRecents) {

            SampleFoodFilter sf = new SampleFoodFilter();
            // Concatenating with an empty string turns the merchant id into text; a null id
            // becomes the text "null".
            sf.setId(lf.getMerchantId()+"");
            sf.setName(lf.getFoodName()+"");
            sf.setType("Foods");
            if (i == 0){
                sf.setIsRecent(1);
            }else {
                sf.setIsRecent(0);
            }
            // The distance must be an integer string, or parseInt throws NumberFormatException and
            // the whole conversion fails. Parsing and printing it again normalises it, so "007"
            // becomes "7".
            sf.setDistance(Integer.parseInt(lf.getDistance()) + "");

            list.add(sf);

            i++;
        }

        // The counter is reset so that the first non-recent row gets its own header flag.
        i = 0;
        for(ListFoodNonRecent lf: foodNonRecents) {

            SampleFoodFilter sf = new SampleFoodFilter();
            sf.setId(lf.getMerchantId()+"");
            sf.setName(lf.getFoodName()+"");
            sf.setType("Foods");
            if (i == 0){
                // Flag 2, unlike the 1 used for recent rows, lets the view tell the non-recent
                // header apart from the recent one.
                sf.setIsRecent(2);
            }else {
                sf.setIsRecent(0);
            }
            sf.setDistance(Integer.parseInt(lf.getDistance()) + "");
            list.add(sf);
            i++;
        }






        return list;
    }

    /**
     * Builds merchant search results in the same layout as getSampleFoodFilter: recent merchants,
     * then non-recent ones, typed "Merchants", with isRecent flags 1, 2 or 0. Both methods return
     * SampleFoodFilter rows, so one adapter can show either list.
     */
    public  static ArrayList<SampleFoodFilter> getSampleMerchantFilter (ApiSearchMerchant apiSearchMerchant){

        ArrayList<SampleFoodFilter> list = new ArrayList<>();

        List<ListMerchantNonRecent> merchantNonRecents = apiSearchMerchant.getListMerchantNonRecent();
        List<ListMerchantRecent> merchantRecents = apiSearchMerchant.getListMerchantRecent();

        int i = 0;

        for (ListMerchantRecent merchant: merchantRecents) {
            SampleFoodFilter sf = new SampleFoodFilter();
            sf.setId(merchant.getMerchantId()+"");
            sf.setName(merchant.getMerchantName()+"");
            sf.setType("Merchants");
            if (i == 0){
                sf.setIsRecent(1);
            }else {
                sf.setIsRecent(0);
            }
            // As in the food list, a distance that is not an integer string throws
            // NumberFormatException here.
            sf.setDistance(Integer.parseInt(merchant.getDistance()) + "");
            list.add(sf);
            i++;
        }
        // Resetting the counter puts flag 2 on the first non-recent merchant, even when the recent
        // list was empty.
        i = 0;
        for (ListMerchantNonRecent merchant: merchantNonRecents) {
            SampleFoodFilter sf = new SampleFoodFilter();
            sf.setId(merchant.getMerchantId()+"");
            sf.setName(merchant.getMerchantName()+"");
            sf.setType("Merchants");
            if (i == 0){
                sf.setIsRecent(2);
            }else {
                sf.setIsRecent(0);
            }
            sf.setDistance(Integer.parseInt(merchant.getDistance()) + "");
            list.add(sf);
            i++;
        }

        return list;
    }

}
