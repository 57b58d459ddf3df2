/*
 * Tests the contacts feature screen against an in-memory address book registered under the
 * "com.android.contacts" authority. The app's inserts, deletes and queries land in two SQLite
 * tables that the tests can count. Each test signs in user 1001, opens the screen from the
 * personal centre, and drives it by tab position and by the buttons of the latest dialog.
 * addFriends seeds two friends on the server and adds them through tab 2. The delete, restore and
 * clear test starts from that state.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SubscribeTestSupport;
import com.renritor.yqq.server.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The phone's address book: raw contacts and their data rows, in memory. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * The database is created in onCreate and closed in the test's tearDown. Every method
         * below picks its table from the first path segment of the URI, so a URI ending in
         * raw_contacts or data reaches the table of that name.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens a database that lives only in memory. Each
            // provider therefore starts empty, and its rows are gone once it is closed.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order pass straight to SQLite. Grouping is never
            // applied.
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // "account_type" is the null-column hack, which lets an insert with empty values still
            // add a row. The new row id is appended to the URI; a failed insert gives an id of -1.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), "account_type", values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    PhoneContacts phone;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Registering under the contacts authority makes contacts URIs resolve to this provider.
        // The read and write permissions are granted so the app's permission checks pass.
        phone = Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts").get();
        shadowOf(QApplication.getApp()).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS);
    }

    @After
    public void tearDown() {
        // Closing drops every row, and the next test gets a new provider.
        phone.db.close();
    }

    /** The contacts screen of the signed-in user 1001, opened from the personal centre. */
    static ContactsActivity open() throws Exception {
        AccountTestSupport.signIn();
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        SubscribeTestSupport.tapRow(main, main.getString(R.string.contacts_title));
        return AccountTestSupport.next(main, ContactsActivity.class);
    }

    /**
     * Tabs are found by their position among contactsView's children, so these indices follow the
     * order of the tabs on screen.
     */
    static void tab(ContactsActivity contacts, int index) {
        contacts.contactsView.getChildAt(index).performClick();
        TestSupport.advance(10);
    }

    /**
     * Taps a button of the most recent dialog. android.R.id.button1 is the positive button and
     * button2 the negative one.
     */
    static void button(int which) {
        ShadowDialog.getLatestDialog().findViewById(which).performClick();
        TestSupport.advance(10);
    }

    int phoneContacts() {
        // Counts the rows in raw_contacts, one for each contact the app has created.
        return (int) android.database.DatabaseUtils.queryNumEntries(phone.db, "raw_contacts");
    }

    /** Adds the two friends served to 1001 through tab 2 ("快速加粉" → "开始"). */
    ContactsActivity addFriends() throws Exception {
        for (int i = 1; i <= 2; i++) {
            // Gives mobiles 13700000001 and 13700000002.
            Data.add("new_friends", JSONObject.parseObject("{\"uid\":\"1001\",\"name\":\"好友" + i + "\",\"mobile\":\"1370000000" + i + "\"}"));
        }
        // The feature is turned on in the account before the screen opens. turnTheFeatureOnAndOff
        // instead starts with it off.
        Account.get().setIsOpenTel(true);
        ContactsActivity contacts = open();
        tab(contacts, 2);
        assertEquals("我的加粉记录", contacts.titleText.getText().toString());
        button(android.R.id.button2);
        TestSupport.waitFor(() -> contacts.adapter.getCount() == 2, 5000);
        return contacts;
    }

    /** A tab asks to turn the feature on; the state text then offers to turn it off. */
    @Test
    public void turnTheFeatureOnAndOff() throws Exception {
        ContactsActivity contacts = open();
        assertEquals(contacts.getString(R.string.tel_closed), TestSupport.text(contacts.getWindow().getDecorView(), R.id.tel_state));
        // With the feature off, tab 4 brings up a dialog whose positive button turns it on, and
        // tel_state then reads tel_opened. Tapping tel_state offers to turn it off, and confirming
        // does so.
        tab(contacts, 4);
        button(android.R.id.button1);
        assertTrue(Account.get().getIsOpenTel());
        assertEquals(contacts.getString(R.string.tel_opened), TestSupport.text(contacts.getWindow().getDecorView(), R.id.tel_state));
        contacts.findViewById(R.id.tel_state).performClick();
        button(android.R.id.button1);
        assertTrue(!Account.get().getIsOpenTel());
    }

    /** The served friends go into the phone's address book and the list; the help pages open. */
    @Test
    public void addTheNewFriends() throws Exception {
        ContactsActivity contacts = addFriends();
        assertEquals(2, phoneContacts());
        // Once the friends are added, no new_friends rows are expected to remain for 1001 on the
        // server.
        assertEquals(0, Data.findAll("new_friends", "uid", "1001").size());
        assertTrue(ScoreMallTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加成功"));
        ListView list = (ListView) contacts.findViewById(R.id.contacts_list);
        android.view.View row = list.getAdapter().getView(0, null, list);
        // Each row is expected to show a numbered prefix, the name and the remark "刚刚". The
        // counters are expected to show 2 contacts and 0 new friends.
        assertEquals("1. ", ((TextView) row.findViewById(R.id.number)).getText().toString());
        assertEquals("好友1", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("刚刚", ((TextView) row.findViewById(R.id.remarks)).getText().toString());
        assertEquals("2", TestSupport.text(contacts.getWindow().getDecorView(), R.id.contacts_count));
        assertEquals("0", TestSupport.text(contacts.getWindow().getDecorView(), R.id.new_friends_count));
        tab(contacts, 0);
        assertEquals("http://m.shop.example/sybz.html", shadowOf(contacts.webView).getLastLoadedUrl());
    }

    /** Delete one friend, restore him from the history, then clear them all. */
    @Test
    public void deleteRestoreAndClear() throws Exception {
        ContactsActivity contacts = addFriends();
        // The long click goes straight to the listener with a null view and position 0, then it is
        // confirmed. One friend is expected to leave both the list and the address book.
        contacts.listView.getOnItemLongClickListener().onItemLongClick(contacts.listView, null, 0, 0);
        button(android.R.id.button1);
        TestSupport.waitFor(() -> contacts.adapter.getCount() == 1, 5000);
        assertEquals(1, phoneContacts());

        // Tab 3 restores from the history, bringing both friends back. With the feature on, tab 4
        // clears them all, leaving both the list and the address book empty.
        tab(contacts, 3);
        button(android.R.id.button1);
        assertEquals("恢复通讯录完成", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> contacts.adapter.getCount() == 2, 5000);
        assertEquals(2, phoneContacts());

        tab(contacts, 4);
        button(android.R.id.button1);
        TestSupport.waitFor(() -> contacts.adapter.getCount() == 0, 5000);
        assertEquals(0, phoneContacts());
    }
}
