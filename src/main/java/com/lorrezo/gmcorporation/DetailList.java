/*
 * Shows a fixed list of five rows for one of four services, chosen by the "type" string extra, and
 * decides what a tapped row does from that type and the row's entry in linkList. onCreate fills
 * three parallel lists (links, names, and drawable ids kept as strings) and passes them to the
 * inner adapter. The adapter binds a name and image to each row. On a tap, type "4" entries are
 * dialled, the "emudra" marker opens one of two fixed web pages, the "blank" marker shows a notice
 * dialog, and any other entry opens Webview.
 */
package com.lorrezo.gmcorporation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DetailList extends AppCompatActivity {

    RecyclerView recycler_view;
    LinearLayoutManager linearLayoutManager;
    /**
     * Parallel lists: index i in nameList, linkList and imageList belongs to the same row. The
     * adapter keeps these same list objects rather than copies.
     */
    ArrayList<String> nameList = new ArrayList<>();
    ArrayList<String> linkList = new ArrayList<>();
    /**
     * Holds drawable resource ids turned into text with String.valueOf. onBindViewHolder turns
     * them back with Integer.parseInt, so every entry must be a decimal int.
     */
    ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar having just made the toolbar the action bar. The up arrow
        // enabled here is handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recycler_view = findViewById(R.id.recycler_view);

        linearLayoutManager = new LinearLayoutManager(DetailList.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        // The four branches fill linkList in the same order as nameList and imageList below, so
        // index i of each list describes the same row; a type other than "1" to "4" leaves
        // linkList empty and any row click then fails on get(pos).
        if (getIntent().getStringExtra("type").equals("1")){
            setTitle("Video Recording");
            // Each branch sets the title and exactly five entries, one per row in nameList order.
            // "blank" and "emudra" are markers read by the click handler, not addresses.
            linkList.add("https://www.certificate.digital/record-video/");
            linkList.add("emudra");
            linkList.add("https://dsc.safescrypt.com/SafeScryptCA/2500.html");
            linkList.add("https://ca.vsign.in/videorecordpage");
            linkList.add("blank");
        }else if (getIntent().getStringExtra("type").equals("2")){
            setTitle("Track DSC Status");
            linkList.add("https://www.certificate.digital/track-dsc-status/");
            linkList.add("emudra");
            linkList.add("blank");
            linkList.add("blank");
            linkList.add("blank");
        }else if (getIntent().getStringExtra("type").equals("3")){
            setTitle("Apply RAA");
            linkList.add("blank");
            linkList.add("https://www.e-mudhra.com/portal/Controller/Pages/RegisterPartner.aspx?x=NTUvbHhacXk2ckk9&y=YnNTVUZ0ZXBkVXM9&z=cFQ4TmxOc0NUVUE9");
            linkList.add("blank");
            linkList.add("blank");
            linkList.add("blank");
        }else if (getIntent().getStringExtra("type").equals("4")){
            setTitle("DSC Customer Care");
            // For type 4 the entries are phone numbers, spaces included, and each is put straight
            // after "tel:" when its row is tapped.
            linkList.add("011 224 22 444");
            linkList.add("08046156902");
            linkList.add("1800 419 2929");
            linkList.add("9892560909");
            linkList.add("7926857315");
        }

        // The names are the same for every type, so a row keeps its position and image on all four
        // screens.
        nameList.add("Capricorn");
        nameList.add("eMudhra");
        nameList.add("Sify");
        nameList.add("V-Sign");
        nameList.add("N-Code");

        imageList.add(String.valueOf(R.drawable.capricorn));
        imageList.add(String.valueOf(R.drawable.emudhra));
        imageList.add(String.valueOf(R.drawable.sify));
        imageList.add(String.valueOf(R.drawable.v_sign));
        imageList.add(String.valueOf(R.drawable.images));

        DetailListAdapter detailListAdapter = new DetailListAdapter(DetailList.this, nameList, imageList, linkList);
        recycler_view.setAdapter(detailListAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like the back key, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Declared as an inner class so it can call the activity's getIntent, getResources and
     * startActivity directly.
     */
    class DetailListAdapter extends RecyclerView.Adapter<DetailListAdapter.ViewHolder> {
        Context context;
        ArrayList<String> nameList, imageList, linkList;

        public DetailListAdapter(Context context, ArrayList<String> nameList, ArrayList<String> imageList, ArrayList<String> linkList) {
            this.context = context;
            this.nameList = nameList;
            this.imageList = imageList;
            this.linkList = linkList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.detail_list_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
            holder.name.setText(nameList.get(pos));
            // Looks up the drawable by the id parsed back from imageList. For example,
            // imageList.get(0) is the text form of the first drawable's int id.
            holder.image.setImageDrawable(getResources().getDrawable(Integer.parseInt(imageList.get(pos))));

            // A new listener replaces the one left from the view's previous row, and it captures
            // this bind's pos.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again from the intent at click time rather than kept in a
                    // field.
                    if (getIntent().getStringExtra("type").equals("4")){
                        // ACTION_DIAL only fills in the dialer and places no call, so no call
                        // permission is requested.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linkList.get(pos)));
                        startActivity(intent);
                    }else {
                        // This check comes before the final else, which would otherwise send the
                        // marker to Webview as if it were an address.
                        if (linkList.get(pos).equals("emudra")){
                            // Only types 1 and 2 put this marker in linkList, at index 1. Each
                            // type maps it to its own fixed page in an outside browser, and a
                            // toast appears if no app can open it.
                            if (getIntent().getStringExtra("type").equals("1")){
                                try {
                                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.e-mudhra.com/portal/subscriber/Pages/VideoRecording.aspx"));
                                    startActivity(browse);
                                } catch (ActivityNotFoundException ane) {
                                    Toast.makeText(DetailList.this, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                                    ane.printStackTrace();
                                }
                            }else if (getIntent().getStringExtra("type").equals("2")){
                                try {
                                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.e-mudhra.com/portal/subscriber/Pages/ApplicationStatus.aspx"));
                                    startActivity(browse);
                                } catch (ActivityNotFoundException ane) {
                                    Toast.makeText(DetailList.this, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                                    ane.printStackTrace();
                                }
                            }
                        }else if (linkList.get(pos).equals("blank")){
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View popupView = inflater.inflate(R.layout.alert_message, null);
                            final Dialog progress_dialog = new Dialog(context, R.style.bottomSheet);
                            progress_dialog.setContentView(popupView);
                            // Back presses and outside taps are both disabled, so the ok button's
                            // dismiss is the only way to close the dialog.
                            progress_dialog.setCancelable(false);
                            progress_dialog.setCanceledOnTouchOutside(false);
                            progress_dialog.show();
                            Button ok = popupView.findViewById(R.id.ok);

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progress_dialog.dismiss();
                                }
                            });
                        }else {
                            // Any other entry is treated as a web address and sent to Webview as
                            // the "url" extra, with the row name as "name".
                            startActivity(new Intent(context, Webview.class).putExtra("url", linkList.get(pos)).putExtra("name", nameList.get(pos)));
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows nameList only, so linkList and imageList must hold at least as
            // many entries.
            return nameList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
