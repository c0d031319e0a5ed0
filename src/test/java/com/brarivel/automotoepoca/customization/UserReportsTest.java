/*
 * Exercises the user-reports section end to end against AppHost. login() starts the login service
 * and waits until an auth cookie appears in a named Ion instance's cookie store. startReports()
 * and openReports() build the reports activity for the reports section, and openCreation() follows
 * its + button into the creation activity. Tests cover the listed reports and their status labels,
 * the logged-out login prompt, accepting a required policy, validation of a report with a missing
 * title, and a full creation. That creation picks an image through the Gallery provider, survives
 * recreation, and is checked on the server, in the served photo and back in the list. mReports
 * holds the list screen's controller so a test can stop and later restart the same activity.
 */
package com.brarivel.automotoepoca.customization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.automotoepoca.AppHost;
import com.brarivel.automotoepoca.R;
import com.brarivel.oglmapper.OrchardService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.HttpCookie;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UserReportsTest {

    private AppHost mHost;
    /**
     * Replaced by each startReports() call. openCreation() and the upload test drive this
     * controller's lifecycle.
     */
    private ActivityController<CustomUserContentActivity> mReports;

    @Before
    public void setUp() throws Exception {
        mHost = AppHost.start();
    }

    @After
    public void tearDown() {
        mHost.stop();
    }

    private void login() throws Exception {
        Bundle query = new Bundle();
        query.putString("UserName", "mario");
        query.putString("Password", "rossi2024");
        OrchardService.startServiceToLogin(mHost.app, null, null, query, null);
        // The wait below watches this one named Ion instance. Login counts as done once a cookie
        // named .ASPXAUTH shows up in its cookie store.
        Ion logged = Ion.getInstance(mHost.app, "Instance" + mHost.app.getString(R.string.orchard_language) + 2);
        mHost.idleUntil(() -> {
            // The lambda returns false until the cookie is found, so idleUntil keeps running
            // pending work.
            for (HttpCookie cookie : logged.getCookieMiddleware().getCookieManager().getCookieStore().getCookies())
                if (cookie.getName().equals(".ASPXAUTH"))
                    return true;
            return false;
        });
    }

    private void startReports() {
        mReports = Robolectric.buildActivity(CustomUserContentActivity.class, mHost.section(R.string.section_segnalazioni)).setup();
    }

    /** Opens the drawer's reports entry and waits until the list shows the given number of cells. */
    private RecyclerView openReports(int cells) throws Exception {
        startReports();
        // The null check comes first because the logged-out layout has no list view at all.
        // getChildCount counts laid-out cells, not adapter items.
        mHost.idleUntil(() -> mReports.get().findViewById(android.R.id.list) != null
                && ((RecyclerView) mReports.get().findViewById(android.R.id.list)).getChildCount() == cells);
        return (RecyclerView) mReports.get().findViewById(android.R.id.list);
    }

    private View cell(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.equals(text(list.getChildAt(i), R.id.cellTitleTextView)))
                return list.getChildAt(i);
        throw new AssertionError("no cell " + title);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Compares the status text with the label string and the status background's default colour
     * with the colour of the given drawable resource.
     */
    private void assertStatus(View cell, int label, int background) {
        TextView status = (TextView) cell.findViewById(R.id.statusTextView);
        assertEquals(mHost.app.getString(label), status.getText().toString());
        assertEquals(((GradientDrawable) mHost.app.getDrawable(background)).getColor().getDefaultColor(),
                ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
    }

    /** The + button: opens the creation screen with the definition of a report. */
    private ActivityController<CustomContentCreationActivity> openCreation() {
        // The click is recorded on the reports activity's shadow, not the application's, so the
        // next started activity is read from there.
        mReports.get().findViewById(R.id.detail_fab).performClick();
        Intent intent = shadowOf(mReports.get()).getNextStartedActivity();
        assertEquals(CustomContentCreationActivity.class.getName(), intent.getComponent().getClassName());
        // The reports screen is paused and stopped, as it would be when the creation screen covers
        // it. The upload test later brings it back with restart().resume().
        mReports.pause().stop();
        return Robolectric.buildActivity(CustomContentCreationActivity.class, intent).setup();
    }

    /**
     * Fields are found by tag inside content_fields_container, and each tag is the field key, such
     * as "TitlePart.Title". A key with no view gives a null from findViewWithTag, and setText then
     * throws a NullPointerException.
     */
    private static void type(Activity creation, String key, String value) {
        ((EditText) creation.findViewById(R.id.content_fields_container).findViewWithTag(key)).setText(value);
    }

    @Test
    public void loggedUserSeesOwnReportsWithStatusLabels() throws Exception {
        login();
        RecyclerView list = openReports(3);
        assertStatus(cell(list, "Buca in strada"), R.string.status_accepted, R.drawable.status_accepted_background);
        assertStatus(cell(list, "Raduno non segnalato"), R.string.status_waiting, R.drawable.status_waiting_background);
        assertStatus(cell(list, "Semaforo spento"), R.string.status_rejected, R.drawable.status_rejected_background);
        assertEquals("Segnalazione", text(cell(list, "Semaforo spento"), R.id.cellSubtitleTextView));
    }

    @Test
    public void loggedOutUserSeesLoginButtonAndNoReports() throws Exception {
        startReports();
        mHost.idleUntil(() -> true);
        assertEquals(View.VISIBLE, mReports.get().findViewById(R.id.login_privacy_login_button).getVisibility());
        // Logged out, the list view is absent rather than empty.
        assertNull(mReports.get().findViewById(android.R.id.list));
        // the + button's creation screen asks for the login too
        assertEquals(View.VISIBLE, openCreation().get().findViewById(R.id.login_privacy_login_button).getVisibility());
    }

    /** Reports behind a required and an optional policy: the required one accepted on the screen lists them. */
    @Test
    public void reportsListOnceTheirRequiredPolicyIsAcceptedOnTheScreen() throws Exception {
        // The two policy ids are put into a "$policies" array on the server item with alias
        // "segnalazioni" before login. The screen therefore has to show the policy texts before
        // any list.
        JsonArray policies = new JsonArray();
        policies.add(70);
        policies.add(71);
        mHost.server.itemByAlias("segnalazioni").add("$policies", policies);
        login();
        startReports();
        ViewGroup texts = (ViewGroup) mReports.get().findViewById(R.id.privacy_texts);
        // Waits until the policy texts have been added as rows and the container is actually
        // visible.
        mHost.idleUntil(() -> texts.getChildCount() > 0 && texts.isShown());
        for (int i = 0; i < texts.getChildCount(); i++)
            ((CheckBox) texts.getChildAt(i)).setChecked(((CheckBox) texts.getChildAt(i)).getText().toString().startsWith("Regolamento"));
        mReports.get().findViewById(R.id.privacy_accept).performClick();
        mHost.idleUntil(() -> mReports.get().findViewById(android.R.id.list) != null
                && ((RecyclerView) mReports.get().findViewById(android.R.id.list)).getChildCount() == 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void missingRequiredTitleShowsFieldErrorAndSendsNothing() throws Exception {
        login();
        openReports(3);
        // Taken after the list has loaded, so an unchanged count at the end shows that the send
        // created nothing on the server.
        int items = mHost.server.items().size();
        Activity creation = openCreation().get();
        // the media tab shows its placeholder until a photo is picked
        assertNotNull(((BitmapDrawable) ((ImageView) creation.findViewById(R.id.photoPreviewImageView)).getDrawable()).getBitmap());
        type(creation, "Sottotitolo", "Segnalazione");
        type(creation, "BodyPart.Text", "Cartello caduto");
        shadowOf(creation).clickMenuItem(R.id.action_send_content);
        // Every service started so far is drained, and each must carry a null action.
        for (Intent started; (started = shadowOf(mHost.app).getNextStartedService()) != null; )
            assertNull(started.getAction());
        // Only the missing title gets the required-field error. The filled subtitle has no error,
        // and the media error text shows because no image was picked.
        assertEquals(creation.getString(R.string.error_required_field),
                ((EditText) creation.findViewById(R.id.content_fields_container).findViewWithTag("TitlePart.Title")).getError().toString());
        assertNull(((EditText) creation.findViewById(R.id.content_fields_container).findViewWithTag("Sottotitolo")).getError());
        assertEquals(creation.getString(R.string.error_missing_content_media), text(creation.getWindow().getDecorView(), R.id.photo_error_text));
        // A failed validation leaves the creation screen open.
        assertFalse(creation.isFinishing());
        assertEquals(items, mHost.server.items().size());
    }

    /** The device's gallery: one picked image whose file path is the DATA column. */
    public static class Gallery extends ContentProvider {
        static String sPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns one row, whatever the URI. The DATA column gets sPath and every
            // other requested column gets 0. A null projection would throw here, because its
            // length is read.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++)
                row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? sPath : 0;
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void reportWithPickedImageIsUploadedCreatedAndListed() throws Exception {
        login();
        RecyclerView list = openReports(3);
        File image = new File(mHost.app.getCacheDir(), "IMG_report.jpg");
        // Five known bytes are written so the photo the server later serves can be compared byte
        // for byte.
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4, 5});
        Gallery.sPath = image.getPath();
        // Registering under MediaStore.AUTHORITY makes the content URI returned by the pick
        // resolve to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(mHost.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<CustomContentCreationActivity> controller = openCreation();
        Activity creation = controller.get();
        ((Toolbar) creation.findViewById(R.id.action_split_toolbar)).getMenu().performIdentifierAction(R.id.action_pick_photo_from_library, 0);
        ShadowActivity.IntentForResult pick = shadowOf(creation).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The returned URI ends in id 1, which Gallery ignores. Its query answers with sPath
        // either way.
        shadowOf(creation).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        type(creation, "TitlePart.Title", "Cartello caduto");
        type(creation, "Sottotitolo", "Segnalazione");
        type(creation, "BodyPart.Text", "In via Po");
        // the picked image and the fields survive the screen's recreation
        creation = controller.recreate().get();
        shadowOf(creation).clickMenuItem(R.id.action_send_content);
        // creation is reassigned above, so an unchanging copy is needed for the method reference.
        Activity sending = creation;
        mHost.idleUntil(sending::isFinishing);

        // The newest server item is taken to be the report just created.
        JsonObject report = mHost.server.items().get(mHost.server.items().size() - 1);
        assertEquals("Cartello caduto", report.getAsJsonObject("TitlePart").get("Title").getAsString());
        assertEquals("mario", report.get("$owner").getAsString());
        assertEquals("Created", report.getAsJsonObject("PublishExtensionPart").getAsJsonObject("PublishExtensionStatus").get("Value").getAsString());
        JsonArray gallery = report.getAsJsonObject("UserReport").getAsJsonObject("Gallery").getAsJsonArray("MediaParts");
        assertEquals(1, gallery.size());
        // the report's photo is served back as uploaded, with the type of its name
        URLConnection photo = new URL(mHost.server.item(gallery.get(0).getAsLong()).get("MediaUrl").getAsString()).openConnection();
        assertEquals("image/jpeg", photo.getContentType());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, photo.getInputStream().readAllBytes());

        // back in the list some time later (the service skips a load repeated within 10 s)
        mHost.forgetRecentLoads();
        // list is the same RecyclerView captured before creation. Restarting the same controller
        // and reaching four children shows that the new report was loaded into that list.
        mReports.restart().resume();
        mHost.idleUntil(() -> list.getChildCount() == 4);
        assertStatus(cell(list, "Cartello caduto"), R.string.status_waiting, R.drawable.status_waiting_background);
    }
}
