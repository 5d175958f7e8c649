/*
 * Home screen that sends the user to the other activities from two parallel entry points: eight
 * on-screen text buttons and a navigation drawer. The first four of each open DetailList with
 * "type" set from "1" to "4". E-sign opens Webview at a fixed address, and place order opens
 * PlaceOrder. The support and offers buttons show a locked bottom-sheet dialog whose choices dial
 * a number or open Webview and then dismiss it, while the matching drawer items act directly
 * without a dialog. onBackPressed closes an open drawer before allowing the activity to finish.
 */
package com.lorrezo.gmcorporation;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each view is looked up once in onCreate and used only to attach its click listener.
     */
    TextView video_record, track_sts, apply_raa, dsc_customer, gm_support, offer_updates, e_sign, place_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        video_record = findViewById(R.id.video_record);
        track_sts = findViewById(R.id.track_sts);
        apply_raa = findViewById(R.id.apply_raa);
        dsc_customer = findViewById(R.id.dsc_customer);
        gm_support = findViewById(R.id.gm_support);
        offer_updates = findViewById(R.id.offer_updates);
        e_sign = findViewById(R.id.e_sign);
        place_order = findViewById(R.id.place_order);

        // Ties the toolbar's menu icon to the drawer. It is added as a drawer listener so the icon
        // follows opening and closing, and syncState makes the icon match the drawer's current
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Taps on drawer items go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        video_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "type" string chooses DetailList's title, links and click behaviour, and the
                // drawer sends the same four values.
                startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "1"));
            }
        });

        track_sts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "2"));
            }
        });

        apply_raa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "3"));
            }
        });

        dsc_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "4"));
            }
        });

        gm_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with no parent because setContentView makes this view the whole dialog.
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.support_service, null);
                final Dialog progress_dialog = new Dialog(MainActivity.this, R.style.bottomSheet);
                progress_dialog.setContentView(popupView);
                // Back presses and outside taps cannot close the dialog. Only close, or a choice
                // that dismisses it after starting another screen, does.
                progress_dialog.setCancelable(false);
                progress_dialog.setCanceledOnTouchOutside(false);
                progress_dialog.show();
                Button close = popupView.findViewById(R.id.close);
                TextView support = popupView.findViewById(R.id.support);
                TextView service = popupView.findViewById(R.id.service);

                support.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                        // The drawer's support item dials this same number without the dialog.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100100"));
                        startActivity(intent);
                        // Dismissed after startActivity, so the dialog is already gone when the
                        // user comes back.
                        progress_dialog.dismiss();
                    }
                });

                service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100200"));
                        startActivity(intent);
                        progress_dialog.dismiss();
                    }
                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progress_dialog.dismiss();
                    }
                });
            }
        });

        offer_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Follows the same locked bottom-sheet pattern as the support dialog, but offers
                // two web pages instead of two numbers.
                View popupView = inflater.inflate(R.layout.offer_update, null);
                final Dialog progress_dialog = new Dialog(MainActivity.this, R.style.bottomSheet);
                progress_dialog.setContentView(popupView);
                progress_dialog.setCancelable(false);
                progress_dialog.setCanceledOnTouchOutside(false);
                progress_dialog.show();
                Button close = popupView.findViewById(R.id.close);
                TextView offers = popupView.findViewById(R.id.offers);
                TextView update = popupView.findViewById(R.id.update);

                offers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Webview receives the address and the title as the "url" and "name"
                        // extras, the same keys DetailList uses.
                        startActivity(new Intent(MainActivity.this, Webview.class).putExtra("url", "http://portal.example/digital_signature.php").putExtra("name", "Offers"));
                        progress_dialog.dismiss();
                    }
                });

                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, Webview.class).putExtra("url", "http://portal.example/site/public/admin").putExtra("name", "Updates"));
                        progress_dialog.dismiss();
                    }
                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progress_dialog.dismiss();
                    }
                });
            }
        });

        e_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Webview.class).putExtra("url", "https://www.certificate.digital/esign-process/").putExtra("name", "Capricorn e-Sign"));
            }
        });

        place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PlaceOrder is started with no extras and reads only its own form fields.
                startActivity(new Intent(MainActivity.this, PlaceOrder.class));
            }
        });
    }

    /**
     * Back first closes an open start-side drawer. Only when the drawer is shut does the default
     * handling finish the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id that matches none of the branches starts nothing but still reaches the drawer
        // close below.
        int id = item.getItemId();

        if (id == R.id.video_rec) {
            startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "1"));
        } else if (id == R.id.track_sts) {
            startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "2"));
        } else if (id == R.id.apply_raa) {
            startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "3"));
        } else if (id == R.id.dsc_customer_care) {
            startActivity(new Intent(MainActivity.this, DetailList.class).putExtra("type", "4"));
        } else if (id == R.id.gm_supprot_service) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100100"));
            startActivity(intent);
        } else if (id == R.id.offer_updates) {
            // Unlike the on-screen offers button, this item opens a single page directly with no
            // choice dialog.
            startActivity(new Intent(MainActivity.this, Webview.class).putExtra("url", "http://portal.example/view-blog.php").putExtra("name", "Offers & Updates"));
        } else if (id == R.id.e_sign) {
            startActivity(new Intent(MainActivity.this, Webview.class).putExtra("url", "https://www.certificate.digital/esign-process/").putExtra("name", "Capricorn e-Sign"));
        } else if (id == R.id.place_order) {
            startActivity(new Intent(MainActivity.this, PlaceOrder.class));
        }

        // Runs after every branch, so the drawer is shut whether or not an activity was started.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView the item was handled and should be shown as
        // selected.
        return true;
    }
}
