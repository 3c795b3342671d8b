/*
 * Registration screen. On create it loads companies from a web service into a spinner.
 * continueLogin then checks the form and calls ApiManager.signUp with the selected company's id.
 * On success it returns the email and password to the caller with RESULT_OK and closes. companies
 * and companyList are filled in the same order, so one spinner position indexes both; failures
 * show toasts and keep the screen open.
 */
package com.galtaren.ladderassistinspector.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.model.UserModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * @file SignUpActivity.java
 */
public class SignUpActivity extends BaseActivity {

    @BindView(R.id.edt_first_name)    EditText edt_first_name;
    @BindView(R.id.edt_last_name)     EditText edt_last_name;
    @BindView(R.id.edt_email)         EditText edt_email;
    @BindView(R.id.edt_password)      EditText edt_password;
    @BindView(R.id.spinner_companies) AppCompatSpinner spinner_companies;
    @BindView(R.id.txv_terms)         TextView txv_terms;
    @BindView(R.id.txv_policy)        TextView txv_policy;
    @BindView(R.id.checkbox_terms)    CheckBox checkbox_terms;

    /**
     * Company records in spinner order, so the selected position picks the matching id.
     */
    ArrayList<UserModel> companies = new ArrayList<>();
    /**
     * Names shown by the spinner adapter, one per entry in companies.
     */
    ArrayList<String> companyList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setupUI(findViewById(R.id.lyt_container), this);
        ButterKnife.bind(this);

        // The request is asynchronous; until it answers, companies stays empty and continueLogin
        // rejects the form.
        getCompanies();
    }

    /**
     * @brief Fill the company spinner from company/get_all
     */
    private void getCompanies() {
        // Fetches the company list without blocking; the result arrives in onResponse or onError.
        AndroidNetworking.get("https://profile-service.example/api/company/get_all")
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Companies are read only when result_code equals
                            // ApiManager.RESULT_OK; otherwise the adapter is still set, but over
                            // an empty list.
                            if (response.getInt("result_code") == ApiManager.RESULT_OK) {
                                JSONArray jsonArray = response.getJSONArray("company_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    UserModel userModel = new UserModel();
                                    userModel.setId(jsonObject.getInt("id"));
                                    // The company name is kept in UserModel's first-name field and
                                    // read back from it for the spinner.
                                    userModel.setFirstName(jsonObject.getString("name"));
                                    companies.add(userModel);
                                    companyList.add(userModel.getFirstName());
                                }
                            }
                            // Built after the loop, so the spinner shows every name fetched, or
                            // none on a non-OK result.
                            ArrayAdapter<String> companyAdapter = new ArrayAdapter<>(SignUpActivity.this, android.R.layout.simple_spinner_item, companyList);
                            companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_companies.setAdapter(companyAdapter);
                        } catch (JSONException e) {
                            // A missing key or wrong type lands here; items added before the error
                            // stay in both lists, but the adapter is not set.
                            Log.d("SignupActivity====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network error the spinner stays empty, so the company check in
                        // continueLogin blocks sign-up.
                        showToast(getString(R.string.error));
                    }
                });
    }

    void checkTerms() {
        // Flips the checkbox, which decides whether continueLogin's terms check passes.
        checkbox_terms.setChecked(!checkbox_terms.isChecked());
    }

    void gotoBack() {
        finish();
    }

    /**
     * @brief Sign up, then hand email and password back to sign-in
     */
    void continueLogin() {
        // The email is trimmed and the password is not, so spaces around the email are dropped but
        // spaces in the password are sent as typed.
        final String email = edt_email.getText().toString().trim();
        final String pwd = edt_password.getText().toString();

        // Checks run in order: first name, last name, email, password, company, terms. The first
        // that fails shows its toast and stops the sign-up.
        if (edt_first_name.getText().toString().isEmpty()) {
            showToast("Enter first name");
            return;
        }
        if (edt_last_name.getText().toString().isEmpty()) {
            showToast("Enter last name");
            return;
        }
        if (email.isEmpty()) {
            showToast(getString(R.string.enter_email));
            return;
        }
        if (pwd.isEmpty()) {
            showToast(getString(R.string.enter_password));
            return;
        }
        // An empty list means the fetch failed or returned nothing, so there is no company to
        // select.
        if (companies.isEmpty()) {
            showToast("Select company");
            return;
        }
        if (!checkbox_terms.isChecked()) {
            showToast("Please accept the terms and privacy policy");
            return;
        }

        // The spinner position indexes companies directly; for example, position 2 sends the id of
        // companies.get(2) as a string.
        String companyId = String.valueOf(companies.get(spinner_companies.getSelectedItemPosition()).getId());
        showHUD();
        // The first and last names are sent untrimmed; email and pwd are final so the callback can
        // return them.
        ApiManager.signUp(edt_first_name.getText().toString(), edt_last_name.getText().toString(), email, pwd, companyId, new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                hideHUD();
                switch (result) {
                    case FAILURE:
                        // A null param gives a generic error; any non-null failure param is
                        // reported as an already registered email.
                        if (resultParam == null) {
                            showToast(getString(R.string.error));
                        } else {
                            showToast("This email is already registered");
                        }
                        break;
                    case SUCCESS:
                        // setResult and finish run on the UI thread whatever thread the callback
                        // used.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("user_email", email);
                                intent.putExtra("user_pwd", pwd);
                                // SignInActivity.onActivityResult reads these two extras under
                                // RESULT_OK and logs in with them at once.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
