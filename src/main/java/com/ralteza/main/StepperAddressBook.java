/*
 * Shows each saved address from the shared Global.objListAddress list as one page of a swipeable
 * ViewPager, with dot indicators and Prev/Next buttons to move between pages. onCreate first turns
 * every address into multi-line text in address_description_array, and then initComponent wires up
 * the pager, adapter and buttons, so the adapter only reads text that is already built. The
 * current page index also serves as the index into Global.objListAddress. Choosing an address,
 * through the fix button or by tapping the text, therefore sends that record's fields to
 * MainActivityaftercheckout as Intent extras.
 */
package com.ralteza.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.model.useraddress_model;
import com.ralteza.utils.Tools;

public class StepperAddressBook extends AppCompatActivity {

        /**
         * Page count shared by the dots and the button bounds. It is static, so every instance
         * sees the value last written in onCreate, and the initial 4 is replaced by the list size
         * before any use.
         */
        private static int MAX_STEP = 4;

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_stepper_wizard_light);

            // Set before initComponent so the first bottomProgressDots call builds one dot per
            // address; an empty list gives zero dots.
            MAX_STEP = Global.objListAddress.size();

            int i=0;
            // The loop walks the list in order, so slot i of address_description_array matches
            // Global.objListAddress.get(i), which the click handlers rely on when they look up the
            // current page.
            for(useraddress_model obj : Global.objListAddress){

                String addr = "";

                // Each field is added with a trailing newline unless it holds the literal text
                // "null", so a missing value leaves no blank line; the zipcode comes last and gets
                // no newline.
                if(!(obj.getFirstname().equals("null")))addr += obj.getFirstname()+"\n";
                if(!(obj.getLastname().equals("null")))addr += obj.getLastname()+"\n";
                if(!(obj.getPhone().equals("null")))addr += obj.getPhone()+"\n";
                if(!(obj.getPhone().equals("null")))addr += obj.getPhone()+"\n";
                if(!(obj.getEmail().equals("null")))addr += obj.getEmail()+"\n";
                if(!(obj.getSocietyName().equals("null")))addr += obj.getSocietyName()+"\n";
                if(!(obj.getAddress().equals("null")))addr += obj.getAddress()+"\n";
                if(!(obj.getZipcode().equals("null")))addr += obj.getZipcode();

                // The array's length was fixed from the list size when the field initializer ran,
                // before onCreate, so this loop relies on the list size staying the same in
                // between.
                address_description_array[i]=addr;
                i++;

            }
            // Must run after the loop, because the adapter created here reads
            // address_description_array for each page.
            initComponent();

            Tools.setSystemBarColor(this, R.color.grey_5);
            Tools.setSystemBarLight(this);
        }


        private ViewPager viewPager;
        public int MAX_VALUE=1;

        private MyViewPagerAdapter myViewPagerAdapter;
        private Button btnNext;
        private Button btnPrev;
        private Button btnFixaddress;

        private String[] about_title_array = {
                "Ready to Deliver",
                "Pick the Ticket",
                "Flight to Destination",
                "Enjoy Holiday"
        };

        /**
         * Field initializers run when the activity object is constructed, so the length is the
         * list size at that moment; getCount returns this length, which makes it the number of
         * pages.
         */
        private String[] address_description_array = new String[Global.objListAddress.size()];

        private int[] about_images_array = {
        };

        /**
         * Looks up the views, draws the dots for page 0, attaches the adapter and the page
         * listener, and installs the button handlers; every id it looks up must exist in the
         * layout.
         */
        private void initComponent() {
            viewPager = findViewById(R.id.view_pager);
            btnNext = findViewById(R.id.btn_next);
            btnPrev = findViewById(R.id.btn_prevaddress);
            btnFixaddress= findViewById(R.id.btn_fixaddress);

            // adding bottom dots
            bottomProgressDots(0);

            myViewPagerAdapter = new MyViewPagerAdapter();
            viewPager.setAdapter(myViewPagerAdapter);
            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

            btnPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves back one page; on the first page current becomes -1 and the click does
                    // nothing.
                    int current = viewPager.getCurrentItem() - 1;
                    if (current < 0) {
                        return;
                    } else if (current < MAX_STEP) {
                        // move to previous screen
                        viewPager.setCurrentItem(current);
                    }
                }
            });

            btnFixaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The pager's current item is used as the list index, so on the third page
                    // this reads Global.objListAddress.get(2).
                    useraddress_model objmodel=Global.objListAddress.get(viewPager.getCurrentItem());
                    Intent i=new Intent(getApplicationContext(),MainActivityaftercheckout.class);

                    // A fixed "yes" goes under "oldaddress" along with the record's fields, and
                    // the same id is sent under both "address_id" and "getid".
                    i.putExtra("oldaddress","yes");
                    i.putExtra("address_id",objmodel.getId());

                    i.putExtra("firstname",objmodel.getFirstname());
                    i.putExtra("address",objmodel.getAddress());

                    i.putExtra("area",objmodel.getArea());
                    i.putExtra("societyname",objmodel.getSocietyName());

                    i.putExtra("lastname",objmodel.getLastname());
                    i.putExtra("email",objmodel.getEmail());
                    i.putExtra("phone",objmodel.getPhone());
                    i.putExtra("getid",objmodel.getId());

                    startActivity(i);

                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Advances one page only while below MAX_STEP; with 3 addresses, on page 2
                    // current becomes 3, which is not below 3, so nothing happens.
                    int current = viewPager.getCurrentItem() + 1;
                    if (current < MAX_STEP) {
                        // move to next screen
                        viewPager.setCurrentItem(current);
                    }
                }
            });

            ImageButton bt_close = findViewById(R.id.bt_close);
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this screen and returns to the activity below it on the back stack.
                    finish();
                }
            });
        }

        /**
         * Rebuilds the dot row from scratch on each call: it removes the old dots, adds MAX_STEP
         * grey circles, then tints the one at current_index orange.
         */
        private void bottomProgressDots(int current_index) {
            LinearLayout dotsLayout = findViewById(R.id.layoutDots);
            ImageView[] dots = new ImageView[MAX_STEP];

            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new ImageView(this);
                // Sizes and margins are raw pixels (15 by 15, 10 on each side), so the dots'
                // on-screen size changes with screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
                params.setMargins(10, 10, 10, 10);
                dots[i].setLayoutParams(params);
                dots[i].setImageResource(R.drawable.shape_circle);
                dots[i].setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
                dotsLayout.addView(dots[i]);
            }

            // Guards the empty-list case, where there is no dot to highlight and indexing dots[0]
            // would fail.
            if (dots.length > 0) {
                dots[current_index].setImageResource(R.drawable.shape_circle);
                dots[current_index].setColorFilter(getResources().getColor(R.color.orange_400), PorterDuff.Mode.SRC_IN);
            }
        }

        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                bottomProgressDots(position);
                // On the final page the Next button reads LAST in white, and other pages show NEXT
                // in dark grey; with 3 addresses only position 2 shows LAST.
                if (position == Global.objListAddress.size() - 1) {
                    btnNext.setText("LAST");
                    btnNext.setTextColor(Color.WHITE);
                } else {
                    btnNext.setText("NEXT");
                    btnNext.setTextColor(getResources().getColor(R.color.grey_90));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        /**
         * Supplies one inflated page per entry of address_description_array; the ViewPager asks
         * for pages and drops them as the user swipes.
         */
        public class MyViewPagerAdapter extends PagerAdapter {
            private LayoutInflater layoutInflater;

            public MyViewPagerAdapter() {
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.item_stepper_wizard, container, false);

                ((TextView) view.findViewById(R.id.description)).setText(address_description_array[position]);
                // Tapping the address text does the same as the fix button: it reads the pager's
                // current item, not this page's position argument, and sends that record to
                // MainActivityaftercheckout.
                view.findViewById(R.id.description).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        useraddress_model objmodel=Global.objListAddress.get(viewPager.getCurrentItem());
                        Intent i=new Intent(getApplicationContext(),MainActivityaftercheckout.class);

                        i.putExtra("oldaddress","yes");
                        i.putExtra("address_id",objmodel.getId());

                        i.putExtra("firstname",objmodel.getFirstname());
                        i.putExtra("address",objmodel.getAddress());

                        i.putExtra("area",objmodel.getArea());
                        i.putExtra("societyname",objmodel.getSocietyName());

                        i.putExtra("lastname",objmodel.getLastname());
                        i.putExtra("email",objmodel.getEmail());
                        i.putExtra("phone",objmodel.getPhone());
                        i.putExtra("getid",objmodel.getId());

                        startActivity(i);
                    }
                });

                // PagerAdapter expects the page to be added to the container here, and the
                // returned view is the key that isViewFromObject compares.
                container.addView(view);

                return view;
            }

            @Override
            public int getCount() {
                // The page count equals the array length, which was fixed when the activity was
                // built.
                return address_description_array.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the ViewPager is dropping; object is the same view that
                // instantiateItem returned.
                View view = (View) object;
                container.removeView(view);
            }
        }
    }
