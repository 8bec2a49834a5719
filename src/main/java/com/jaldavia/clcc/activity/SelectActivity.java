/*
 * Lets the user build and save an ordered action sequence. The working list selectedSequence is
 * loaded from preferences, or from a four-action default, and is the single source the adapter
 * renders after each change. The action buttons append to it, tapping a list row removes from it,
 * and saving joins it into preferences, returns RESULT_OK and closes. The save button is enabled
 * only while the list is non-empty.
 */
package com.jaldavia.clcc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.clcc.R;
import com.jaldavia.clcc.adapter.SequenceListAdapter;
import com.jaldavia.clcc.listener.AdapterOnClickListener;
import com.jaldavia.clcc.utils.CommonUtils;
import com.jaldavia.clcc.utils.SpUtils;
import com.jaldavia.clcc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends AppCompatActivity implements View.OnClickListener, AdapterOnClickListener {
    private Button saveButton;
    private RecyclerView sequenceList;
    private SequenceListAdapter sequenceAdapter;
    private List<String> selectedSequence;
    private RelativeLayout backLayout;

    private TextView blinkText;
    private TextView mouthText;
    private TextView nodText;
    private TextView yawText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        initViews();
    }

    private void initViews() {

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        saveButton = (Button) findViewById(R.id.btn_save);

        blinkText = (TextView) findViewById(R.id.tv_blink);
        mouthText = (TextView) findViewById(R.id.tv_mouth);
        nodText = (TextView) findViewById(R.id.tv_nod);
        yawText = (TextView) findViewById(R.id.tv_yaw);
        sequenceList = (RecyclerView) findViewById(R.id.rv_sequence_list);

        blinkText.setOnClickListener(this);
        mouthText.setOnClickListener(this);
        nodText.setOnClickListener(this);
        yawText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // The adapter starts with no data; refreshAdapter supplies selectedSequence once it is
        // loaded.
        sequenceAdapter = new SequenceListAdapter(this, null);
        sequenceAdapter.setOnItemClickListener(this);

        sequenceList.setLayoutManager(new LinearLayoutManager(this));
        sequenceList.setAdapter(sequenceAdapter);

        // The list must be assigned before refreshAdapter and updateSaveButton run, because both
        // read it.
        selectedSequence = loadSequence();
        refreshAdapter();
        updateSaveButton();
    }

    private void refreshAdapter() {
        if (sequenceAdapter != null) {
            sequenceAdapter.setData(selectedSequence);
        }
    }

    /**
     * An empty or missing stored value falls back to the default order. Otherwise the trimmed
     * string is split into words by CommonUtils.
     */
    private List<String> loadSequence() {
        List<String> sequence = new ArrayList<>();
        String val = SpUtils.getActionSequence(this);
        if (StringUtils.isEmpty(val)) {
            return defaultSequence();
        }

        String actionSeqStr = val.trim();
        return CommonUtils.splitWords(actionSeqStr);
    }

    /**
     * Used when nothing is stored. It already holds all four actions, so addAction refuses more
     * until one is removed.
     */
    private List<String> defaultSequence() {
        List<String> sequence = new ArrayList<>();
        sequence.add("BLINK");
        sequence.add("MOUTH");
        sequence.add("NOD");
        sequence.add("YAW");
        return sequence;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_blink) {
            addAction("BLINK");
        } else if (id == R.id.tv_mouth) {
            addAction("MOUTH");
        } else if (id == R.id.tv_nod) {
            addAction("NOD");
        } else if (id == R.id.tv_yaw) {
            addAction("YAW");
        } else if (id == R.id.btn_save) {
            saveSequence();
        } else if (id == R.id.rl_back) {
            finish();
        }
    }


    /**
     * An action that is already present moves to the end instead of being duplicated: [BLINK, NOD]
     * plus BLINK gives [NOD, BLINK]. The limit is checked against the adapter's item count, so at
     * four items even re-adding an existing action is refused with a toast.
     */
    private void addAction(String actionType) {
        if (sequenceAdapter.getItemCount() < 4) {
            if (selectedSequence.contains(actionType)) {
                selectedSequence.remove(actionType);
            }
            selectedSequence.add(actionType);
            refreshAdapter();
        } else {
            Toast.makeText(this, "动作序列最多加四个", Toast.LENGTH_SHORT).show();
        }
        updateSaveButton();
    }


    /**
     * position comes from the adapter and indexes selectedSequence directly, so the adapter must
     * be showing this same list in the same order.
     */
    @Override
    public void onItemClick(int position) {
        selectedSequence.remove(position);
        updateSaveButton();
        refreshAdapter();
    }


    /**
     * An empty list is not stored, and a toast asks for at least one action. The empty Intent only
     * carries the RESULT_OK code back to the caller.
     */
    private void saveSequence() {
        if (selectedSequence != null && !selectedSequence.isEmpty()) {
            SpUtils.setActionSequence(this, CommonUtils.joinWords(selectedSequence));
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Toast.makeText(this, "动作序列最少为一个", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called after every add and remove so the button always matches the list size.
     */
    private void updateSaveButton() {
        if (selectedSequence.size() <= 0) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }
    }
}
