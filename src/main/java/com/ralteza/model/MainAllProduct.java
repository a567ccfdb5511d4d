/*
 * Mutable product record holding catalog, order and user values, all stored as strings, so prices
 * and quantities must be parsed before any arithmetic. Each value is reachable both as a public
 * field and through a setter/getter pair, and several pair names differ from the field they touch.
 */
package com.ralteza.model;

public class MainAllProduct {

    public String id;
    public String name;
    public String image_url;
    public String image;
    public String actual_price;
    public String price;
    public String strslug;
    public String description;
    public String Category_id;
    public String strOrder_id;
    public String strOrder_Qty;
    public String strUser_id;
    public String strUSerselected_qty;
    public String search_keyword;
    public String strfinal_amount;
    public String unit;
    public String stock;

    /**
     * Kept separate from id; only the four-argument constructor and setSQL_id fill it.
     */
    public String SQLite_id;

    /**
     * Leaves every field null, to be filled later through the setters.
     */
    public MainAllProduct(){

    }

    public MainAllProduct(String id,String name,String image_url){

    }

    /**
     * Argument order matters: the first string goes to SQLite_id and the last to id, so ("7",
     * name, url, "p1") gives SQLite_id "7" and id "p1".
     */
    public  MainAllProduct(String sqlId,String name,String image_url,String id){

        this.SQLite_id=sqlId;
        this.name=name;
        this.image_url=image_url;
        this.id=id;
    }

    public void setOrder_id(String str){

        this.strOrder_id=str;
    }

    public String getOrder_id(){

        return strOrder_id;
    }

    public void setOrder_qty(String str){

        this.strOrder_Qty=str;
    }

    public String getOrder_qty(){

        return strOrder_Qty;
    }

    public void setUser_id(String str){

        this.strUser_id=str;
    }

    public String getUser_Id(){

        return strUser_id;
    }

    /**
     * Stored apart from strOrder_Qty, and nothing in this class links the two values.
     */
    public void setUser_selected_QTy(String str){

        this.strUSerselected_qty=str;
    }

    public String getUser_selected_QTy(){

        return strUSerselected_qty;
    }



    public  void setSQL_id(String str){

        this.SQLite_id=str;
    }

    public String getSQL_Id(){

        return SQLite_id;
    }

    public void setCategory_id(String str){

        this.Category_id=str;
    }

    public String getCategory_Id(){

        return Category_id;
    }

    public void setSearch(String str){

        this.search_keyword=str;
    }

    public String getSearch(){

        return search_keyword;
    }

    public void setUnit(String str){

        this.unit=str;
    }
    public String getUnit(){

        return unit;
    }
    public void setStock(String str){

        this.stock=str;
    }
    public String getStock(){

        return stock;
    }

    /**
     * Writes strfinal_amount; no total is computed here, so the caller must supply it.
     */
    public void setFinalTotal(String str){

        this.strfinal_amount=str;
    }


    public String getFinalTotal(){

        return strfinal_amount;
    }

    public void setPrice(String str){

        this.price=str;
    }


    public String getPrice(){

        return price;
    }

    public  void setDescription(String str){

        this.description=str;
    }

    public String getDescription(){

        return description;
    }

    /**
     * actual_price and price are separate strings, and this class keeps no rule between them.
     */
    public  void setActual_price(String str){

        this.actual_price=str;
    }

    public String getActual_price(){

        return actual_price;
    }



    public void setId(String str){

        this.id=str;
    }

    public String getId(){

        return id;
    }

    public void setName(String str){

        this.name=str;
    }

    public String getName(){

        return name;
    }

    public void setSlug(String str){

        this.strslug=str;
    }

    public String getSlug(){

        return strslug;
    }
    /**
     * The photo URL pair reads and writes image_url, while the photo name pair below uses image.
     */
    public void setPhotourl(String str){

        this.image_url=str;
    }

    public String getPhotourl(){

        return image_url;
    }


    public void setPhotoname(String str){

        this.image=str;
    }

    public String getPhotoname(){

        return image;
    }

}
