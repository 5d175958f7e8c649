/*
 * Collects a seven-field order form and, once every field passes validation, hands it to an email
 * app as a prepared message addressed to the entered email. The submit listener calls validation
 * first and builds the intent only when it succeeds. Validation stops at the first bad field and
 * marks only that field with an error.
 */
package com.lorrezo.gmcorporation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PlaceOrder extends AppCompatActivity {
    /**
     * All fields are read as plain strings and none is parsed as a number, so the counts and the
     * amount go into the mail exactly as typed.
     */
    EditText raa_id, name, email_id, no_of_certificate, no_of_token, amount, acknowledgement;
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        raa_id = findViewById(R.id.raa_id);
        name = findViewById(R.id.name);
        email_id = findViewById(R.id.email_id);
        no_of_certificate = findViewById(R.id.no_of_certificate);
        no_of_token = findViewById(R.id.no_of_token);
        amount = findViewById(R.id.amount);
        acknowledgement = findViewById(R.id.acknowledgement);
        submit = findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    // ACTION_SENDTO with a "mailto:" URI limits the choice to email apps, and the
                    // recipient is the form's own email field.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email_id.getText().toString()));
                    // The subject is the name, " - ", then the RAA ID. For example, name X and RAA
                    // ID 7 give "X - 7".
                    intent.putExtra(Intent.EXTRA_SUBJECT, name.getText().toString() + " - " + raa_id.getText().toString());
                    // The body puts each field on its own line as "label : value", in form order,
                    // except the email, which is used only as the recipient.
                    intent.putExtra(Intent.EXTRA_TEXT, "RAA ID : " + raa_id.getText().toString() + "\nName : " + name.getText().toString() + "\nNo of Certificate : " + no_of_certificate.getText().toString() + "\nNo of Token : " + no_of_token.getText().toString() + "\nAmount : " + amount.getText().toString() + "\nAcknowledgement : " + acknowledgement.getText().toString());
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(PlaceOrder.this, "Mail account not configured", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Checks run in form order and return at the first failure, so one tap flags at most one
     * field. For example, an empty name and an empty amount flag only the name.
     */
    private boolean validation() {
        if (raa_id.getText().toString().isEmpty()) {
            raa_id.setError("Enter RAA ID");
            return false;
        } else if (name.getText().toString().isEmpty()) {
            name.setError("Enter Name");
            return false;
        } else if (email_id.getText().toString().isEmpty()) {
            email_id.setError("Enter Email ID");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email_id.getText().toString()).matches()) {
            email_id.setError("Enter Valid Email ID");
            return false;
        } else if (no_of_certificate.getText().toString().isEmpty()) {
            no_of_certificate.setError("Enter No of Certificate");
            return false;
        } else if (no_of_token.getText().toString().isEmpty()) {
            no_of_token.setError("Enter No of Token");
            return false;
        } else if (amount.getText().toString().isEmpty()) {
            amount.setError("Enter Amount");
            return false;
        } else if (acknowledgement.getText().toString().isEmpty()) {
            acknowledgement.setError("Enter Acknowledgement");
            return false;
        } else
            return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
