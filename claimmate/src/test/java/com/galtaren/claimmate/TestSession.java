package com.galtaren.claimmate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.UserModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test helper: a fresh inspector on the backend stand-in, made through the app's own ApiManager. */
public class TestSession {

    public static final String PASSWORD = "secret1";

    public static String newEmail() {
        return "inspector" + System.nanoTime() + "@example.com";
    }

    /** Signs a new user of company 1 up and in; Commons.thisUser holds it. */
    public static UserModel signIn() {
        String email = newEmail();
        signUp(email, "1");
        login(email, PASSWORD);
        return Commons.thisUser;
    }

    public static int signUp(String email, String companyId) {
        return (Integer) call(cb -> ApiManager.signUp("Test", "Inspector", email, PASSWORD, companyId, cb));
    }

    public static void login(String email, String password) {
        call(cb -> ApiManager.login(email, password, cb));
    }

    /** Adds a claim of the signed-in user (server status "1", New) through the app's own ApiManager. */
    public static void addClaim(String insured, String carrier, String zip, String damage, String date, double lat, double lng) {
        UserModel me = Commons.thisUser;
        call(cb -> ApiManager.addRequest(me.getId(), me.getCompanyID(), "1 Main St", "Springfield", "IL", zip,
                lat, lng, "5550100", "CL-" + insured, carrier, insured, date, "10:00 AM", "Ladder Assist",
                damage, "Roof", "", "", "", "", "", "", "", "1_0_0", "0_0_0", "0_0_0", "0_0_0", cb));
    }

    /** The signed-in user's claims as get_claim lists them. */
    @SuppressWarnings("unchecked")
    public static List<ClaimModel> claims() {
        return (ArrayList<ClaimModel>) call(cb -> ApiManager.getRequest(Commons.thisUser.getId(), cb));
    }

    /** Runs an ApiManager call and returns its result parameter; fails on FAILURE. */
    public static Object call(Consumer<ICallback> request) {
        CompletableFuture<Object[]> done = new CompletableFuture<>();
        request.accept((result, param) -> done.complete(new Object[]{result, param}));
        try {
            Object[] answer = done.get(30, TimeUnit.SECONDS);
            if (answer[0] != ICallback.RESULT.SUCCESS) {
                throw new AssertionError("request failed: " + answer[1]);
            }
            return answer[1];
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
