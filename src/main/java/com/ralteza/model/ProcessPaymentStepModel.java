/*
 * Holds one payment step. The string values are public fields with matching accessors, while the
 * index and payment status are private ints reachable only through their methods.
 */
package com.ralteza.model;

public class ProcessPaymentStepModel {
    public String strStep,strDate,strAmount,strPaymentDate,strPaneltyModel;
    /**
     * Both ints stay 0 until their setters are called.
     */
    private int intIndex,intPaymentSatus;

    public String getDate(){
        return strDate;
    }

    public void setDate(String date){
        this.strDate=date;
    }

    public String getPaymentDate(){
        return strPaymentDate;
    }
    public void setPaymentDate(String paymentdate) {
        this.strPaymentDate=paymentdate;
    }

    public String getPanelty(){
        return strPaneltyModel;
    }

    public void setPanelty(String panelty){
        this.strPaneltyModel=panelty;
    }

    public String getStep() {
        return strStep;
    }

    public void setStep(String step) {
        this.strStep = step;
    }

    public String getAmount() {
        return strAmount;
    }

    public void setAmount(String amount){
        this.strAmount=amount;
    }

    public int getPaymentStatus() {
        return intPaymentSatus;
    }

    /**
     * Writes the value that getPaymentStatus returns.
     */
    public void setPamentStatus(int status) {
        this.intPaymentSatus=status;
    }

    public int getIndex(){
        return intIndex;
    }
    public void setIndex(int index){
        this.intIndex=index;
    }
}
