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

class ResultResponseListener implements Response.Listener {
    final EducationBoardResultActivity activity;

    ResultResponseListener(EducationBoardResultActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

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
                resultType = response.getString("RESULTTYPE");

                //Detail Result Block
                if (resultType.equalsIgnoreCase("DETAIL")) {
                    String headLine1 = response.getString("HEADLINE1");
                    response.getString("HEADLINE2");
                    JSONObject generalInfo1 = response.getJSONObject("GENERALINFO");
                    roll = generalInfo1.getString("ROLL");
                    name = generalInfo1.getString("NAME");
                    board = generalInfo1.getString("BOARD");
                    String fatherName = generalInfo1.getString("FATHERNAME");
                    String group = generalInfo1.getString("GROUP");
                    String motherName = generalInfo1.getString("MOTHERNAME");
                    String session = generalInfo1.getString("SESSION");
                    String regNo = generalInfo1.getString("REGNO");
                    String studentType = generalInfo1.getString("STUDENTTYPE");
                    String dob = generalInfo1.getString("DOB");
                    result = generalInfo1.getString("RESULT");
                    String institute = generalInfo1.getString("INSTITUTE");
                    gpa = generalInfo1.getString("GPA");

                    activity.savedStudentName ="";
                    resultArray = response.getJSONArray("SUBJECTGRADE");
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

                    activity.savedExamName="";
                    activity.savedExamName += "ROLL : "+"\t"+roll +"\n";
                    activity.savedExamName += "BOARD"+"\t"+" : "+board +"\n";
                    activity.savedExamName += "GROUP "+"\t"+": "+group+"\n";
                    activity.savedExamName += "RESULT: "+result;

                    activity.savedBoardName ="";
                    activity.savedBoardName += "DOB : "+dob+"\n";
                    activity.savedBoardName += "TYPE"+": "+studentType+"\n";
                    activity.savedBoardName += "GPA "+":"+" "+gpa+"";

                    activity.savedYearName ="";
                    activity.savedYearName += "NAME: "+name+"\n";
                    activity.savedYearName += "FATHERNAME: "+fatherName+"\n"+"MOTHERNAME: " +motherName+"\n";
                    activity.savedYearName += "INSTITUTE: "+institute +"\n";


                    Intent resultDetailsPage = new Intent(activity.getApplicationContext(), ResultDetailsActivity.class);
                    resultDetailsPage.putExtras(bundle);
                    resultDetailsPage.putExtra("generalinfo1", activity.savedExamName);
                    resultDetailsPage.putExtra("generalinfo2", activity.savedBoardName);
                    resultDetailsPage.putExtra("generalinfo3", activity.savedYearName);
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
                    JSONObject generalInfo1 = response.getJSONObject("GENERALINFO");
                    roll = generalInfo1.getString("ROLL");
                    name = generalInfo1.getString("NAME");
                    board = generalInfo1.getString("BOARD");
                    result = generalInfo1.getString("RESULT");
                    gpa = generalInfo1.getString("GPA");


                    activity.savedExamName="";
                    activity.savedExamName += "HEADLINE1: " + headLine1+"\n\n"+"ROLL: "
                            + roll +"\n\n";
                    activity.savedExamName += "NAME: " + name +"\n\n"+"RESULT: "
                            + result+"\n\n";

                    Intent resultDetailsPage = new Intent(activity.getApplication(), ShortResult.class);
                    resultDetailsPage.putExtra("HEADLINE1", headLine1);
                    resultDetailsPage.putExtra("ROLL", roll);
                    resultDetailsPage.putExtra("NAME", name);
                    resultDetailsPage.putExtra("BOARD", board);
                    resultDetailsPage.putExtra("RESULT", result);
                    resultDetailsPage.putExtra("GPA", gpa);
                    activity.startActivity(resultDetailsPage);

                }
            }   //Error Block
            if (isSuccess.equalsIgnoreCase("N")) {
                errorCode = response.getString("ERRORCODE");
                message = response.getString("MESSAGE");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("Education Board Result");
                alertDialogBuilder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Try Again", new RetryDismissListener(this));
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        activity.hideProgress();
    }
}
