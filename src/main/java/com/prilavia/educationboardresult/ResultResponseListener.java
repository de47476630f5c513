/*
 * Parses the JSON result response. The ISSUCCESS value picks between success and error. On
 * success, RESULTTYPE picks either the detailed results screen or the short result screen; on
 * error, the server's message appears in a dialog. Formatted summaries are written into the
 * activity's generalInfo fields before they are copied into the Intent. A missing key raises
 * JSONException, which is shown in a toast, and the progress indicator is hidden in every case.
 */
package com.prilavia.educationboardresult;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResultResponseListener implements Response.Listener<JSONObject> {
    final EducationBoardResultActivity activity;

    ResultResponseListener(EducationBoardResultActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    /**
     * All strings start empty. An ISSUCCESS value other than Y or N, or a RESULTTYPE other than
     * DETAIL or SHORT, falls through: no screen or dialog opens and only the progress indicator is
     * hidden.
     */
    public void handleResponse(JSONObject response) {
        JSONArray resultArray;
        Log.d(EducationBoardResultActivity.TAG, response.toString());
        String isSuccess = "";
        String resultType = "";
        String errorCode = "";
        String message = "";
        String roll = "";
        String name = "";
        String board = "";
        String result = "";
        String gpa = "";
        try {
            isSuccess = response.getString("ISSUCCESS");
            //Success Block
            if (isSuccess.equalsIgnoreCase("Y")) {
                // RESULTTYPE is read only on success, and the comparisons ignore case, so "detail"
                // or "Short" also match.
                resultType = response.getString("RESULTTYPE");

                //Detail Result Block
                if (resultType.equalsIgnoreCase("DETAIL")) {
                    String headLine1 = response.getString("HEADLINE1");
                    // HEADLINE2 is fetched but not kept, so a response without it still throws and
                    // no screen opens.
                    response.getString("HEADLINE2");
                    JSONObject generalInfo = response.getJSONObject("GENERALINFO");
                    roll = generalInfo.getString("ROLL");
                    name = generalInfo.getString("NAME");
                    board = generalInfo.getString("BOARD");
                    String fatherName = generalInfo.getString("FATHERNAME");
                    String group = generalInfo.getString("GROUP");
                    String motherName = generalInfo.getString("MOTHERNAME");
                    String session = generalInfo.getString("SESSION");
                    String regNo = generalInfo.getString("REGNO");
                    String studentType = generalInfo.getString("STUDENTTYPE");
                    String dob = generalInfo.getString("DOB");
                    result = generalInfo.getString("RESULT");
                    String institute = generalInfo.getString("INSTITUTE");
                    gpa = generalInfo.getString("GPA");

                    activity.savedStudentName ="";
                    resultArray = response.getJSONArray("SUBJECTGRADE");
                    // Three parallel arrays are sized to SUBJECTGRADE, so index i holds the same
                    // subject's code, name and grade. An empty SUBJECTGRADE yields three empty
                    // arrays.
                    String[] codeArray = new String[resultArray.length()];
                    String[] subjectArray = new String[resultArray.length()];
                    String[] gradeArray = new String[resultArray.length()];
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject subject = resultArray.getJSONObject(i);
                        codeArray[i] = subject.getString("CODE");
                        subjectArray[i] = subject.getString("SUBJECT");
                        gradeArray[i] = subject.getString("GRADE");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("CODE", codeArray);
                    bundle.putStringArray("SUBJECT", subjectArray);
                    bundle.putStringArray("GRADE", gradeArray);

                    // Each summary block is reset before appending, so text from an earlier result
                    // cannot carry over. Block one holds roll, board, group and result; block two
                    // holds birth date, type and GPA; block three holds name, parents and
                    // institute.
                    activity.generalInfo1="";
                    activity.generalInfo1 += "ROLL : "+"\t"+roll +"\n";
                    activity.generalInfo1 += "BOARD"+"\t"+" : "+board +"\n";
                    activity.generalInfo1 += "GROUP "+"\t"+": "+group+"\n";
                    activity.generalInfo1 += "RESULT: "+result;

                    activity.generalInfo2 ="";
                    activity.generalInfo2 += "DOB : "+dob+"\n";
                    activity.generalInfo2 += "TYPE"+": "+studentType+"\n";
                    activity.generalInfo2 += "GPA "+":"+" "+gpa+"";

                    activity.generalInfo3 ="";
                    activity.generalInfo3 += "NAME: "+name+"\n";
                    activity.generalInfo3 += "FATHERNAME: "+fatherName+"\n"+"MOTHERNAME: " +motherName+"\n";
                    activity.generalInfo3 += "INSTITUTE: "+institute +"\n";


                    // The details screen receives the three subject arrays from the bundle plus
                    // each field under its own key. These key names are what ResultDetailsActivity
                    // has to read.
                    Intent resultDetailsPage = new Intent(activity.getApplicationContext(), ResultDetailsActivity.class);
                    resultDetailsPage.putExtras(bundle);
                    resultDetailsPage.putExtra("generalinfo1", activity.generalInfo1);
                    resultDetailsPage.putExtra("generalinfo2", activity.generalInfo2);
                    resultDetailsPage.putExtra("generalinfo3", activity.generalInfo3);
                    resultDetailsPage.putExtra("HEADLINE1", headLine1);
                    resultDetailsPage.putExtra("roll_no", roll);
                    resultDetailsPage.putExtra("name", name);
                    resultDetailsPage.putExtra("fname", fatherName);
                    resultDetailsPage.putExtra("mname", motherName);
                    resultDetailsPage.putExtra("board_name", board);
                    resultDetailsPage.putExtra("regno", regNo);
                    resultDetailsPage.putExtra("stud_group", group);
                    resultDetailsPage.putExtra("stud_type", studentType);
                    resultDetailsPage.putExtra("result", result);
                    resultDetailsPage.putExtra("session", session);
                    resultDetailsPage.putExtra("dob", dob);
                    resultDetailsPage.putExtra("i_code", institute);
                    resultDetailsPage.putExtra("gpa", gpa);
                    activity.startActivity(resultDetailsPage);
                }

                //Short Result
                if (resultType.equalsIgnoreCase("SHORT")) {
                    String headLine1 = response.getString("HEADLINE1");
                    JSONObject generalInfo = response.getJSONObject("GENERALINFO");
                    roll = generalInfo.getString("ROLL");
                    name = generalInfo.getString("NAME");
                    board = generalInfo.getString("BOARD");
                    result = generalInfo.getString("RESULT");
                    gpa = generalInfo.getString("GPA");


                    // Only generalInfo1 is rebuilt for the short form, so generalInfo2 and
                    // generalInfo3 keep any text from an earlier detailed result.
                    activity.generalInfo1="";
                    activity.generalInfo1 += "HEADLINE1: " + headLine1+"\n\n"+"ROLL: "
                            + roll +"\n\n";
                    activity.generalInfo1 += "NAME: " + name +"\n\n"+"RESULT: "
                            + result+"\n\n";

                    Intent shortResultPage = new Intent(activity.getApplication(), ShortResult.class);
                    shortResultPage.putExtra("HEADLINE1", headLine1);
                    shortResultPage.putExtra("ROLL", roll);
                    shortResultPage.putExtra("NAME", name);
                    shortResultPage.putExtra("BOARD", board);
                    shortResultPage.putExtra("RESULT", result);
                    shortResultPage.putExtra("GPA", gpa);
                    activity.startActivity(shortResultPage);

                }
            }   //Error Block
            // Checked separately from the Y branch. An N response must carry both ERRORCODE and
            // MESSAGE, and the server's message is shown unchanged.
            if (isSuccess.equalsIgnoreCase("N")) {
                errorCode = response.getString("ERRORCODE");
                message = response.getString("MESSAGE");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("Education Board Result");
                // Not cancelable, so the dialog stays until Try Again is pressed, and that
                // listener only dismisses it.
                alertDialogBuilder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Try Again", new RetryDismissListener(this));
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        } catch (JSONException e) {
            // Any missing key or wrong value type ends up here. The parser's message is shown in a
            // long toast.
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Runs after success, error and parse failure alike, so the progress indicator comes down
        // once the response is handled.
        activity.hideProgress();
    }
}
