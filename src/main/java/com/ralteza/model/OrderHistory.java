/*
 * Mutable record for one order, with status, payment and amount values all stored as strings and
 * read or written through setter/getter pairs. It also holds a list of the order's MainAllProduct
 * items, which starts empty and can be replaced as a whole with setList.
 */
package com.ralteza.model;

import java.util.ArrayList;
import java.util.List;

public class OrderHistory {

    public String strOrder_id;
    public String strOrder_Qty;
    public String strPaid_status;
    public String strdeliverycharge;
    public String strpaymentmethod;
    public String strOrder_status;
    public String strcreateddate;
    public String razorpay_payment_id;
    public String strtotalampunt;
    /**
     * Starts as an empty list, so getList returns a non-null list unless setList is given null.
     */
    public List<MainAllProduct> objList=new ArrayList<>();

    public void setOrder_id(String strOrderId){

        this.strOrder_id=strOrderId;
    }

    public String getOrder_id(){

        return strOrder_id;
    }

    public void setOrder_qty(String strOrderQty){

        this.strOrder_Qty=strOrderQty;
    }

    public String getOrder_qty(){

        return strOrder_Qty;
    }

    public void setDeliveryCharge(String strDCharge){

        this.strdeliverycharge=strDCharge;
    }

    public String getDeliveryCharge(){

        return strdeliverycharge;
    }
    public void setPaid_status(String strDValue){

        this.strPaid_status=strDValue;
    }


    public String getPaid_status(){

        return strPaid_status;
    }

    public void setOrder_status(String strOstatus){

        this.strOrder_status=strOstatus;
    }

    public String getOrder_status(){

        return strOrder_status;
    }

    public void setPaymentmethod(String strpaymentmthod){

        this.strpaymentmethod=strpaymentmthod;
    }

    public String getPaymentmethod(){

        return strpaymentmethod;
    }

    public void setCreateddate(String strdate){

        this.strcreateddate=strdate;
    }

    public String getCreateddate(){

        return strcreateddate;
    }

    public void setRazorpayPayment(String strRzPayment){

        this.razorpay_payment_id=strRzPayment;
    }

    public String getRazorpayPayment(){

        return razorpay_payment_id;
    }

    public void setTotalAmount(String strtotal_amount){

        this.strtotalampunt=strtotal_amount;
    }

    public String getTotalAmount(){

        return strtotalampunt;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to that list show
     * through getList.
     */
    public void setList(List<MainAllProduct> objmodellist){

        this.objList=objmodellist;
    }

    /**
     * Returns a raw List, so callers must cast each element back to MainAllProduct.
     */
    public List getList(){

        return objList;
    }

}
