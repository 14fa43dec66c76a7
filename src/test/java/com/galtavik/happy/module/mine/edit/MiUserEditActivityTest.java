package com.galtavik.happy.module.mine.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.Activity;
import com.galtavik.happy.databinding.ProfileBindingBase;
import com.galtavik.happy.module.home.HomeActivity;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile editor: a new nickname typed in the text editor is saved to the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class MiUserEditActivityTest extends AppTest {
    @Test
    public void editorSavesANewName() throws Exception {
        HomeActivity home = visitorHome();
        Application app = RuntimeEnvironment.getApplication();
        MiUserEditActivity.start(home);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the editor is not started", next);
        MiUserEditActivity editor = Robolectric.buildActivity(MiUserEditActivity.class, next).setup().get();
        ProfileBindingBase[] profile = new ProfileBindingBase[1];
        runUntil(() -> {
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
                if (f instanceof EditProfileFragment2 && f.getView() != null) profile[0] = DataBindingUtil.getBinding(f.getView());
            }
            return profile[0] != null && shows(profile[0].nicknameItem, "Visitor Ann");
        }, 15000);
        assertNotNull("the editor shows no profile", profile[0]);
        profile[0].nicknameItem.performClick();
        Intent textIntent = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the name row opens no text editor", textIntent);
        MiTextEditActivity text = Robolectric.buildActivity(MiTextEditActivity.class, textIntent).setup().get();
        List<EditText> edits = new ArrayList<>();
        collect(text.getWindow().getDecorView(), EditText.class, edits);
        assertEquals("Visitor Ann", edits.get(0).getText().toString());
        edits.get(0).setText("  Ann Lee ");
        text.findViewById(R.id.save_button).performClick();
        assertTrue(text.isFinishing());
        shadowOf(editor).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        runUntil(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK, 15000);
        assertEquals("the server did not confirm the save", Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue("the name row does not show the new name", shows(profile[0].nicknameItem, "Ann Lee"));
    }

    private static boolean shows(View view, String text) {
        List<TextView> views = new ArrayList<>();
        collect(view, TextView.class, views);
        return views.stream().anyMatch(t -> text.contentEquals(t.getText()));
    }
}
