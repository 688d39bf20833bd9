/*
 * Collects feedback text and hands it to an e-mail app through the system chooser, with the app's
 * name in the subject line.
 */
package com.utilities.financialcalculators.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.investmentcalculator.financialcalculator.R;

/**
 * A text field whose text Send hands to an e-mail app; an empty text is not sent.
 */
public class FeedbackFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        final EditText feedbackText = (EditText) view.findViewById(R.id.editFeedback);
        Button sendButton = (Button) view.findViewById(R.id.btnSend);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so text made only of spaces counts as empty and the sent
                // body has no leading or trailing blanks.
                String text = feedbackText.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getActivity(), "Please write your feedback first.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                // This MIME type narrows the offered apps to those that handle e-mail messages. No
                // recipient is set, so the user fills it in.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser asks the user to pick an app each time instead of using a saved
                // default.
                startActivity(Intent.createChooser(intent, "Send feedback"));
            }
        });
        return view;
    }
}
