/*
 * Bottom sheet that lists room background choices in a three-column grid. During onCreate, the
 * list given to the constructor goes into a RoomCreateDialogSelBGAdapter. Callers reach that
 * adapter through getAdapter. The dialog registers with CoreManager when created and unregisters
 * when detached from its window, so the two calls stay paired across the dialog's lifetime.
 */
package com.jaldavia.mobile.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.room.avroom.adapter.RoomCreateDialogSelBGAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelridor.xchat_core.room.bean.RoomBGListInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class RoomCreateSelectBGDialog extends BottomSheetDialog
{
    private Context context;
    private RecyclerView recyclerView;
    private RoomCreateDialogSelBGAdapter adapter;
    /**
     * Held until initViews hands it to the adapter, so it has to come in through the constructor
     * before onCreate runs.
     */
    List<RoomBGListInfo> bgList;


    public RoomCreateSelectBGDialog(@NonNull Context context, List<RoomBGListInfo> bgList)
    {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
        this.bgList = bgList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CoreManager.register(this);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_create_room);

        // initViews must run after setContentView, since it finds the recycler view in that
        // layout.
        initViews();
        initData();
        initWindow();
    }

    private void initViews()
    {
        recyclerView = findViewById(R.id.rv_create_room_select_bg);
        adapter = new RoomCreateDialogSelBGAdapter();
        adapter.setNewData(bgList);
        // Three columns, so eight backgrounds lay out as rows of 3, 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    private void initData()
    {
    }

    private void initWindow()
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null)
        {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        }

        Window window = getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Both dimensions are set to MATCH_PARENT so that the sheet's window fills the screen.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        CoreManager.unregister(this);
    }

    /**
     * Returns null if called before onCreate has created the adapter.
     */
    public RoomCreateDialogSelBGAdapter getAdapter()
    {
        if (adapter != null)
        {
            return adapter;
        }
        return null;
    }


}
