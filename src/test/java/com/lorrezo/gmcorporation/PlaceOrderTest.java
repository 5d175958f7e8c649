/*
 * Tests the order form. Submit checks the fields in screen order and shows one error at a time. A
 * valid form starts a SENDTO mail intent whose address, subject and body are built from the
 * fields, and a toast appears when no mail app exists.
 */
package com.lorrezo.gmcorporation;

import static com.lorrezo.gmcorporation.Screens.click;
import static com.lorrezo.gmcorporation.Screens.describe;
import static com.lorrezo.gmcorporation.Screens.home;
import static com.lorrezo.gmcorporation.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    private final int[] fields = {R.id.raa_id, R.id.name, R.id.email_id, R.id.email_id, R.id.no_of_certificate, R.id.no_of_token, R.id.amount, R.id.acknowledgement};
    private final String[] errors = {"Enter RAA ID", "Enter Name", "Enter Email ID", "Enter Valid Email ID", "Enter No of Certificate", "Enter No of Token", "Enter Amount", "Enter Acknowledgement"};
    private final String[] values = {"RAA7", "Asha", "asha@mail", "asha@mail.com", "2", "1", "1500", "ACK9"};

    private PlaceOrder form() {
        MainActivity home = home();
        return open(PlaceOrder.class, click(home, home.findViewById(R.id.place_order)));
    }

    private EditText field(PlaceOrder form, int id) {
        return form.findViewById(id);
    }

    @Test
    public void validOrderGoesToTheMailAppOrToastsWithoutOne() {
        PlaceOrder form = form();
        for (int i = 0; i < fields.length; i++) {
            field(form, fields[i]).setText(values[i]);
        }
        Intent mail = click(form, form.findViewById(R.id.submit));
        // The email field becomes the mailto data. The body below leaves it out and lists the
        // other six fields in order.
        assertEquals("android.intent.action.SENDTO mailto:asha@mail.com null null null", describe(mail));
        assertEquals("Asha - RAA7", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("RAA ID : RAA7\nName : Asha\nNo of Certificate : 2\nNo of Token : 1\nAmount : 1500\nAcknowledgement : ACK9", mail.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, the second submit finds no mail handler; the test expects a
        // toast and no started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(form, form.findViewById(R.id.submit)));
        assertEquals("Mail account not configured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitShowsTheFirstProblemInScreenOrder() {
        PlaceOrder form = form();
        for (int i = 0; i < fields.length; i++) {
            assertNull(click(form, form.findViewById(R.id.submit)));
            assertEquals(errors[i], field(form, fields[i]).getError().toString());
            for (int later = i + 1; later < fields.length; later++) {
                // Later indexes that name the same field are skipped. At i = 2, index 3 is
                // email_id again, and that field now carries the error just set.
                if (fields[later] != fields[i]) assertNull(field(form, fields[later]).getError());
            }
            field(form, fields[i]).setText(values[i]);
        }
    }
}
