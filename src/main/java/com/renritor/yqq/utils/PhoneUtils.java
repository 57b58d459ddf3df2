/*
 * Works on the phone's contacts provider through the application context held by a shared
 * instance. writeToContacts inserts served friends as raw contacts with a name, a mobile number
 * and a note, records them with ContactHelper and broadcasts the count. getContacts finds contacts
 * by the ending of their note, and compareContactsAndInsert uses those notes to restore history
 * entries missing from the phone. deleteContact removes a raw contact's data rows and then the raw
 * contact.
 */
package com.renritor.yqq.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Contact;
import com.renritor.yqq.data.ContactHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the phone's address book (the contacts provider). The friends the app adds
 * carry a note "<millis added>_qiang".
 */
public class PhoneUtils {

	private static PhoneUtils utils;

	Context context;

	public static PhoneUtils get(Context context) {
		if (utils == null) {
			utils = new PhoneUtils();
		}
		// Refreshed on every get, so the shared instance uses the application context of the
		// latest caller.
		utils.context = context.getApplicationContext();
		return utils;
	}

	public boolean isHavePermission() {
		// Reading and writing contacts must both be granted; if either is missing the result is
		// false.
		return context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
	}

	/** The contacts whose note ends with mark. */
	public List getContacts(String mark) {
		List list = new ArrayList();
		// Matches note rows whose text ends with mark through the LIKE pattern %mark; mark _qiang
		// matches a note such as 1700_qiang.
		Cursor c = context.getContentResolver().query(Data.CONTENT_URI, new String[] {Data.RAW_CONTACT_ID, Note.NOTE},
				Data.MIMETYPE + "=? AND " + Note.NOTE + " LIKE ?", new String[] {Note.CONTENT_ITEM_TYPE, "%" + mark}, null);
		while (c != null && c.moveToNext()) {
			long id = c.getLong(0);
			// Each match costs two more queries, one for the name and one for the mobile number,
			// by raw contact id. The note itself comes from this cursor.
			list.add(new Contact(id, field(id, StructuredName.CONTENT_ITEM_TYPE), field(id, Phone.CONTENT_ITEM_TYPE), c.getString(1)));
		}
		if (c != null) {
			c.close();
		}
		return list;
	}

	String field(long id, String mimetype) {
		// data1 holds the main value for each of these mime types, so one query fits names,
		// numbers and notes alike.
		Cursor c = context.getContentResolver().query(Data.CONTENT_URI, new String[] {"data1"},
				Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?", new String[] {String.valueOf(id), mimetype}, null);
		// Gives the first row's value, or an empty string when the contact has no row of this
		// kind.
		String value = c != null && c.moveToFirst() ? c.getString(0) : "";
		if (c != null) {
			c.close();
		}
		return value;
	}

	/** Adds one contact: a raw contact with a name, a mobile number and the note. */
	void insert(String name, String mobile, String remarks) {
		ContentResolver resolver = context.getContentResolver();
		// Inserting empty values creates a bare raw contact. Its id, taken from the last segment
		// of the returned uri, links the data rows below.
		long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		String[][] rows = {{StructuredName.CONTENT_ITEM_TYPE, name}, {Phone.CONTENT_ITEM_TYPE, mobile}, {Note.CONTENT_ITEM_TYPE, remarks}};
		for (int i = 0; i < rows.length; i++) {
			ContentValues values = new ContentValues();
			values.put(Data.RAW_CONTACT_ID, id);
			values.put(Data.MIMETYPE, rows[i][0]);
			values.put("data1", rows[i][1]);
			// Row 1 is the phone number, which is saved with the mobile type.
			if (i == 1) {
				values.put(Phone.TYPE, Phone.TYPE_MOBILE);
			}
			resolver.insert(Data.CONTENT_URI, values);
		}
	}

	/** Writes the served new friends (JSONObjects name, mobile) to the phone, then tells how many. */
	public void writeToContacts(List friends) {
		List added = new ArrayList();
		long now = System.currentTimeMillis();
		for (int i = 0; i < friends.size(); i++) {
			org.json.JSONObject friend = (org.json.JSONObject) friends.get(i);
			// one ms apart, so that each note tells its contact
			String remarks = (now + i) + "_qiang";
			insert(friend.optString("name"), friend.optString("mobile"), remarks);
			// The local copy carries id 0, because insert does not return the raw contact id.
			added.add(new Contact(0, friend.optString("name"), friend.optString("mobile"), remarks));
		}
		// The local history gets the same note as the phone, which compareContactsAndInsert later
		// matches on.
		ContactHelper.get(context).addPhoneContactsToLocalContacts(added);
		// after the first add, tab 2 offers the next friends directly
		SettingsManager.setBooleanValue(context, "is_first_add_fans", true);
		// Empties the caller's list, so the list must be mutable and cannot be read again
		// afterwards for the same friends.
		friends.clear();
		// Sent after the list is cleared, with count set to the number of friends written; an
		// empty list sends 0.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("weishang_update_contacts").putExtra("count", added.size()));
	}

	public void deleteContact(long id) {
		// Data rows go first, then the raw contact itself.
		context.getContentResolver().delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + "=?", new String[] {String.valueOf(id)});
		context.getContentResolver().delete(RawContacts.CONTENT_URI, RawContacts._ID + "=?", new String[] {String.valueOf(id)});
	}

	public void deleteAllContacts(List contacts) {
		for (int i = 0; i < contacts.size(); i++) {
			deleteContact(((Contact) contacts.get(i)).getId());
		}
	}

	/** Puts back the last 100 friends of the history that the phone no longer has; handler 2 done, 3 failed. */
	public void compareContactsAndInsert(Handler handler) {
		try {
			Set have = new HashSet();
			// Phone contacts whose note ends with _qiang; their full notes form the set that
			// history entries are checked against.
			List phone = getContacts("_qiang");
			for (int i = 0; i < phone.size(); i++) {
				have.add(((Contact) phone.get(i)).getRemarks());
			}
			List history = ContactHelper.get(context).getHistory();
			// Only the last 100 entries are checked: a history of 250 gives indexes 150 to 249,
			// and a shorter history is checked whole.
			for (int i = Math.max(0, history.size() - 100); i < history.size(); i++) {
				Contact contact = (Contact) history.get(i);
				if (!have.contains(contact.getRemarks())) {
					// Restored with its old note, so a later run finds it and skips it.
					insert(contact.getName(), contact.getMobile(), contact.getRemarks());
				}
			}
			handler.sendEmptyMessage(2);
		} catch (Exception e) {
			// Any exception, from a query or an insert, ends the run with message 3, and contacts
			// inserted before it stay.
			handler.sendEmptyMessage(3);
		}
	}
}
