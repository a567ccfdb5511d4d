/*
 * Shows one product passed in through intent extras and lets the user pick a quantity and add it
 * to the local cart. onCreate reads the extras, fills the views and seeds the quantity counter
 * from DatabaseHandler when the product is already in the cart. The plus and minus buttons only
 * change the counter text. Nothing reaches the database until the add-to-cart button, which either
 * inserts a new cart row or updates the existing one with the counter value. The three listeners
 * share one piece of state: the counter TextView, which each of them parses and writes.
 */
package com.ralteza.main;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralteza.R;
import com.ralteza.model.MainAllProduct;
import com.ralteza.utils.DatabaseHandler;
import com.ralteza.utils.Tools;

public class ProductDescription extends AppCompatActivity {


    ImageView objImage;
    Button objAddtobartButton;
    TextView objdescription,objtitle,objstock,objunit,objprice,objtvqty;
    ImageView objfabQty_add,objfabQty_sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_product_adv_details);
        initToolbar();

       // Declared final so the click listeners below can capture it.
       final DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        // Assumes the extras are present. stock must be non-null, because it is compared with
        // equals both in the listener and further down.
        Bundle extras = getIntent().getExtras();

        //Extract the data by its name
        final String strproduct_id= extras.getString("product_id");
        final String strImageUrl= extras.getString("image_url");
        final String strproduct_name=extras.getString("product_name");
        final String strcategory_id= extras.getString("category_id");
        final String strProductprice= extras.getString("product_price");
        final String strUnit=extras.getString("unit");
        final String strStock=extras.getString("stock");
        objtitle= findViewById(R.id.maintitle);
        objunit = findViewById(R.id.unit);
        objAddtobartButton= findViewById(R.id.bt_add_to_cart );
        objImage= findViewById(R.id.image);
        objprice= findViewById(R.id.price);
        objstock= findViewById(R.id.stock);
        objdescription= findViewById(R.id.txtdescription);
        objfabQty_add= findViewById(R.id.fab_qty_add);
        objfabQty_sub= findViewById(R.id.fab_qty_sub);
        objtvqty= findViewById(R.id.tv_qty);

        //show the quantity already in the cart

            int size_product_instocks=db.getCartCountbyproduct_id(strproduct_id);
            if(size_product_instocks==0){
                objtvqty.setText("0");

            }
            else{
                int int_finalinstocks_qtyplusservece=db.getCartProductStockbyproduct_id(strproduct_id);
                objtvqty.setText(String.valueOf(int_finalinstocks_qtyplusservece));
            }

            // Each tap parses the counter back from the TextView, so intcounter is only a scratch
            // value. For example, a displayed 4 becomes 5.
            objfabQty_add.setOnClickListener(new View.OnClickListener() {
                int intcounter = 0;
                @Override
                public void onClick(View view) {
                    intcounter = Integer.parseInt(objtvqty.getText().toString());
                    intcounter++;
                    objtvqty.setText(String.valueOf(intcounter));
                }
            });
            // The counter never ends below 1 here. Any value of 0 or less becomes 1, 1 stays 1,
            // and larger values drop by one, so 5 becomes 4.
            objfabQty_sub.setOnClickListener(new View.OnClickListener() {
                int intcounter;

                @Override
                public void onClick(View view) {

                    if (Integer.parseInt(objtvqty.getText().toString()) <= 0) {
                        if (Integer.parseInt(objtvqty.getText().toString()) == 0) {
                            intcounter =1;
                            objtvqty.setText(String.valueOf(intcounter));
                        }
                        else{
                            intcounter =1;
                            objtvqty.setText(String.valueOf(intcounter));
                        }
                    } else {
                        if (Integer.parseInt(objtvqty.getText().toString()) == 1) {

                        } else {
                            intcounter = Integer.parseInt(objtvqty.getText().toString());
                            intcounter--;
                            objtvqty.setText(String.valueOf(intcounter));
                        }
                    }
                }
            });



            //Handling Add To Cart Action
         View.OnClickListener addToCartListener=new View.OnClickListener(){
                int intcounter;

                public void onClick(View v) {

                    // Stock arrives as text, and only the exact string "0" counts as out of stock.
                    if (strStock.equals("0")) {
                        Toast.makeText(getApplicationContext(),"Currently this item not Available",Toast.LENGTH_SHORT).show();

                    } else {
                        //Addding data into the cart database
                        MainAllProduct mainAllProduct = new MainAllProduct();

                        // A counter of 0 blocks the add. This is the starting value for a product
                        // not yet in the cart, until plus or minus is tapped.
                        if(Integer.parseInt(objtvqty.getText().toString())==0){
                            Toast.makeText(getApplicationContext(), "Please select at least one quatity", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if(Integer.parseInt(objtvqty.getText().toString())!=0){
                            // The cart lookup decides between insert and update. The first add
                            // stores a full row built from the extras; later adds pass only the id
                            // and the counter value to updateStockbyLastvalue.
                            int size_product_inca=db.getCartCountbyproduct_id(strproduct_id);
                            if(size_product_inca==0){
                                mainAllProduct.setId(strproduct_id);
                                mainAllProduct.setUser_selected_QTy(objtvqty.getText().toString());
                                mainAllProduct.setPhotourl(strImageUrl);
                                mainAllProduct.setName(strproduct_name);
                                mainAllProduct.setPrice(strProductprice);
                                mainAllProduct.setUnit(strUnit);
                                mainAllProduct.setCategory_id(strcategory_id);
                                mainAllProduct.setStock(strStock);
                                db.addCart(mainAllProduct);
                                Toast.makeText(getApplicationContext(), "Item added into cart successfully", Toast.LENGTH_SHORT).show();

                            }
                            else{
                                int qually=Integer.parseInt( objtvqty.getText().toString());
                                db.updateStockbyLastvalue(strproduct_id, qually);
                                Toast.makeText(getApplicationContext(), "Item updated into cart successfully", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Please select at least one item", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
        };
        objAddtobartButton.setOnClickListener(addToCartListener);

        objtitle.setText(strproduct_name);
        String description=extras.getString("description");
        objdescription.setText(description);

        // Out-of-stock items hide the add button entirely, as well as showing the pink "Out of
        // Stock" label.
        if (strStock.equals("0")) {
            objstock.setText("Out of Stock");
            objstock.setTextColor(getResources().getColor(R.color.pink_700));
            objAddtobartButton.setVisibility(View.GONE);
        }
        else{
            objstock.setText("Available");
        }
        // The price text from the extras is shown as is, prefixed with "Rs.".
        objprice.setText("Rs."+strProductprice);
        objunit.setText(" Unit:"+strUnit);

        Tools.displayImageOriginal_url(getApplicationContext(), objImage,
                strImageUrl
        );

    }
    /**
     * The toolbar is bound as the action bar only on Lollipop and above. The title, the up arrow
     * and the status bar color are then applied.
     */
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setTitle("Product Description");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this, R.color.pink_900);
    }

    /**
     * The toolbar's up arrow acts like the back key. The event is still passed on to the
     * superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }



}
