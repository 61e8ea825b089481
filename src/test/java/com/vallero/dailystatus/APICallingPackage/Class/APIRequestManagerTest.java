/*
 * Checks callAPI end to end against the stub server. A shown dialog closes once the answer arrives
 * and the answer reaches getResult, while a request to an unserved path reaches onError. Each
 * callback appends one line to answers, so waitFor can watch the list's size.
 */
package com.vallero.dailystatus.APICallingPackage.Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vallero.dailystatus.APICallingPackage.Config;
import com.vallero.dailystatus.APICallingPackage.Constants;
import com.vallero.dailystatus.APICallingPackage.Interface.ResponseManager;
import com.vallero.dailystatus.AppTest;
import com.vallero.dailystatus.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class APIRequestManagerTest extends AppTest {
    private final List<String> answers = new ArrayList<>();
    private final ResponseManager responseManager = new ResponseManager() {
        @Override
        public void getResult(Context context, String requestType, String message, JSONObject jsonObject) {
            // Records the type and the length of the answer's "data" array, such as "category 3"
            // for three entries.
            answers.add(requestType + " " + jsonObject.optJSONArray("data").length());
        }

        @Override
        public void onError(Context context, String requestType, String message) {
            answers.add(requestType + " error");
        }
    };

    @Test
    public void handsTheAnswerOrTheFailureBackWhileTheDialogStands() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        APIRequestManager apiRequestManager = new APIRequestManager(activity);

        // show is true, so the dialog must be up at once, before any answer.
        apiRequestManager.callAPI(Config.CATEGORY_API, new JSONObject(), activity, activity, Constants.CATEGORYTYPE, true, responseManager);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> answers.size() == 1);
        assertEquals(Constants.CATEGORYTYPE + " 3", answers.get(0));
        // The listener dismisses the dialog before calling getResult, so it is closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // No dialog this time; a path the stub does not serve must end in onError with the request
        // type.
        apiRequestManager.callAPI(Config.BASE_URL + "unknown", new JSONObject(), activity, activity, Constants.JOKESLISTTYPE, false, responseManager);
        waitFor(() -> answers.size() == 2);
        assertEquals(Constants.JOKESLISTTYPE + " error", answers.get(1));
    }
}
