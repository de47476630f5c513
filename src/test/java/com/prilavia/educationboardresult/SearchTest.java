/*
 * Exercises the result search: EducationBoardResultActivity's field checks, its reset, and the
 * offline and landscape cases. Real requests to StandInServer then open ResultDetailsActivity or
 * ShortResult, show a server message, or show an error toast. It also checks the result screens'
 * menus and ThankyouActivity's delayed return. Requests run on other threads, so answers are
 * awaited with Host.until.
 */
package com.prilavia.educationboardresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Runs before each test, restoring the server and the proxy setting even after a test that
		// pointed HTTP away.
		StandInServer.start();
	}

	private EducationBoardResultActivity searchScreen() {
		return Robolectric.buildActivity(EducationBoardResultActivity.class).setup().get();
	}

	/** Fills the search form and submits it. */
	@SuppressWarnings("unchecked")
	private EducationBoardResultActivity search(int exam, String year, int board, String roll, String reg) {
		EducationBoardResultActivity activity = searchScreen();
		activity.examSpinner.setSelection(exam);
		// The year list depends on the current year, so the position is looked up by its text;
		// "2016" sits at index thisYear - 2016 + 1, which is 10 in 2025.
		activity.yearSpinner.setSelection(((ArrayAdapter<String>) activity.yearSpinner.getAdapter()).getPosition(year));
		activity.boardSpinner.setSelection(board);
		activity.rollEditText.setText(roll);
		activity.regEditText.setText(reg);
		// Lets the spinner selection callbacks run before the click reads the form.
		shadowOf(Looper.getMainLooper()).idle();
		activity.submitButton.performClick();
		return activity;
	}

	/** The screen that the answer opens, once the request has come back. */
	private Intent answer() throws InterruptedException {
		// Waits for a started screen, then requires the progress dialog to be gone by that time.
		Host.until(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return shadowOf(app).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks a menu item and returns the activity intent it started.
	 */
	private static Intent menu(Activity activity, int item) {
		shadowOf(activity).clickMenuItem(item);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void submitChecksEachFieldInOrder() {
		EducationBoardResultActivity activity = searchScreen();
		SpinnerAdapter years = activity.yearSpinner.getAdapter();
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// The list has one entry per year from 1996 to this year, newest first, plus a prompt at
		// 0. In 2025 that gives 31 entries, with "2025" at 1 and "1996" last.
		assertEquals(thisYear - 1996 + 2, years.getCount());
		assertEquals(String.valueOf(thisYear), years.getItem(1));
		assertEquals("1996", years.getItem(years.getCount() - 1));

		// The double spaces are part of the expected texts and must match exactly.
		String[] toasts = { "Please select examination type", "Please select year", "Please select board",
				"Please insert  roll number", "Please insert  reg number" };
		Runnable[] fill = { () -> activity.examSpinner.setSelection(2), () -> activity.yearSpinner.setSelection(1),
				() -> activity.boardSpinner.setSelection(4), () -> activity.rollEditText.setText("123456") };
		// Each round clicks submit, expects the toast for the first empty field, then fills that
		// field; the fifth click, with the roll filled in, reaches the reg check.
		for (int i = 0; i < toasts.length; i++) {
			activity.submitButton.performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			if (i < fill.length) {
				fill[i].run();
			}
		}
		// One toast per click and no dialog show that no request was ever started.
		assertEquals(toasts.length, ShadowToast.shownToastCount());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void submitOfflineShowsDialog() {
		EducationBoardResultActivity activity = searchScreen();
		// Networks are cleared after setup, so the connection check runs at submit time.
		shadowOf(app.getSystemService(ConnectivityManager.class)).clearAllNetworks();
		activity.submitButton.performClick();
		assertEquals("You don't have internet connection.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void resetClearsAndBackOpensWelcome() {
		EducationBoardResultActivity activity = searchScreen();
		activity.examSpinner.setSelection(2);
		activity.yearSpinner.setSelection(3);
		activity.boardSpinner.setSelection(4);
		activity.rollEditText.setText("123456");
		// Reset puts every spinner back on its prompt and empties the roll field.
		activity.clearButton.performClick();
		assertEquals(0, activity.examSpinner.getSelectedItemPosition());
		assertEquals(0, activity.yearSpinner.getSelectedItemPosition());
		assertEquals(0, activity.boardSpinner.getSelectedItemPosition());
		assertEquals("", activity.rollEditText.getText().toString());

		// Back goes to Welcome and finishes the search screen.
		activity.onBackPressed();
		assertEquals(Welcome.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeHidesFooters() {
		EducationBoardResultActivity activity = searchScreen();
		// The landscape layout hides both footer views.
		assertEquals(View.GONE, activity.findViewById(R.id.edu).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());
	}

	@Test
	public void detailAnswerOpensDetailScreen() throws Exception {
		// For these inputs StandInServer answers with a detailed result, which opens
		// ResultDetailsActivity.
		search(2, "2016", 4, "123456", "1234567890");
		Intent detail = answer();
		assertEquals(ResultDetailsActivity.class.getName(), detail.getComponent().getClassName());

		ResultDetailsActivity screen = Robolectric.buildActivity(ResultDetailsActivity.class, detail).setup().get();
		// ids[i] must show values[i], so both arrays keep the same order.
		int[] ids = { R.id.head_line1, R.id.rollNo, R.id.regno, R.id.name, R.id.fname, R.id.mname, R.id.institute,
				R.id.dob, R.id.seasion, R.id.board, R.id.type, R.id.group, R.id.tvresult, R.id.gpa };
		String[] values = { "SSC/Dakhil Examination 2016", "123456", "1234567890", "Rahim Uddin", "Karim Uddin",
				"Amena Begum", "Model High School", "01-02-2000", "2014-15", "dhaka", "Regular", "Science", "PASSED",
				"5.00" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(screen, ids[i]));
		}
		// There are four table rows; the row at index 2 holds code, subject and grade, which read
		// together as "109 Mathematics A+".
		assertEquals(4, screen.resultTable.getChildCount());
		TableRow row = (TableRow) screen.resultTable.getChildAt(2);
		assertEquals("109 Mathematics A+", ((TextView) row.getChildAt(0)).getText() + " "
				+ ((TextView) row.getChildAt(1)).getText() + " " + ((TextView) row.getChildAt(2)).getText());

		// The SMS body starts with the roll line, tab included.
		assertTrue(menu(screen, R.id.sms).getStringExtra("sms_body").startsWith("ROLL : \t123456\n"));
		// Share goes through a chooser, so the plain-text intent sits in EXTRA_INTENT.
		Intent share = menu(screen, R.id.menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("NAME: Rahim Uddin"));
		assertEquals("market://details?id=com.prilavia.educationboardresult", menu(screen, R.id.more_apps).getDataString());
		// Search and home both lead back to the search screen, and afterwards the details screen
		// is finishing.
		assertEquals(EducationBoardResultActivity.class.getName(), menu(screen, R.id.menu_search).getComponent().getClassName());
		assertEquals(EducationBoardResultActivity.class.getName(), menu(screen, R.id.home).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shortAnswerOpensShortScreen() throws Exception {
		// These inputs get a short answer, which opens ShortResult.
		search(4, "2018", 7, "654321", "9876543210");
		Intent result = answer();
		assertEquals(ShortResult.class.getName(), result.getComponent().getClassName());

		ShortResult screen = Robolectric.buildActivity(ShortResult.class, result).setup().get();
		assertEquals("HSC/Alim Examination 2018", text(screen, R.id.head_line1s));
		assertEquals("654321", text(screen, R.id.tvRolls));
		assertEquals("Fatema Khatun", text(screen, R.id.tvName));
		assertEquals("rajshahi", text(screen, R.id.boardName));
		assertEquals("PASSED", text(screen, R.id.result));
		assertEquals("4.50", text(screen, R.id.Gpa));

		// SMS and share both send the same six fields, one per line.
		String shareText = "HSC/Alim Examination 2018\n654321\nFatema Khatun\nrajshahi\nPASSED\n4.50";
		assertEquals(shareText, menu(screen, R.id.sms_s).getStringExtra("sms_body"));
		Intent share = menu(screen, R.id.menu_share_s).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(shareText, share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("market://details?id=com.prilavia.educationboardresult", menu(screen, R.id.more_appss).getDataString());
		assertEquals(EducationBoardResultActivity.class.getName(), menu(screen, R.id.menu_search_s).getComponent().getClassName());
		assertEquals(EducationBoardResultActivity.class.getName(), menu(screen, R.id.home_s).getComponent().getClassName());

		// A fresh instance checks the Search Again button on its own: it opens the search screen
		// and finishes.
		ShortResult again = Robolectric.buildActivity(ShortResult.class, result).setup().get();
		again.findViewById(R.id.search_again).performClick();
		assertEquals(EducationBoardResultActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void unknownStudentShowsServerMessage() throws Exception {
		// For these numbers the server answers without success; its message is shown in a dialog
		// and no screen opens.
		search(2, "2016", 4, "111111", "2222222222");
		String message = "No result found for this roll and registration number.";
		Host.until(() -> message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Try Again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void malformedAnswerToastsError() throws Exception {
		EducationBoardResultActivity activity = searchScreen();
		// A detail answer without HEADLINE1 makes the listener toast the JSON error text instead
		// of opening a screen.
		new ResultResponseListener(activity).onResponse(new JSONObject("{\"ISSUCCESS\":\"Y\",\"RESULTTYPE\":\"DETAIL\"}"));
		assertEquals("Error: No value for HEADLINE1", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void failedRequestToastsMaintenance() throws Exception {
		// HTTP now goes to a closed port, so the request fails.
		Host.serverDown();
		try {
			search(2, "2016", 4, "123456", "1234567890");
			// A failed request shows the maintenance toast and dismisses the progress dialog.
			Host.until(() -> "Service Under Maintenance.Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Restores the proxy even if the assertions fail, so later tests reach the server.
			StandInServer.start();
		}
	}

	@Test
	public void thankyouBackOpensSearchAfterOneSecond() {
		ThankyouActivity thankyou = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
		thankyou.onBackPressed();
		// At 999 ms nothing has started; the one further millisecond below reaches the 1000 ms
		// delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(shadowOf(thankyou).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent search = shadowOf(thankyou).getNextStartedActivity();
		assertEquals(EducationBoardResultActivity.class.getName(), search.getComponent().getClassName());
		// Masking keeps only these three flags: all three must be set, and any other flags do not
		// matter.
		int exit = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(exit, search.getFlags() & exit);
	}
}
