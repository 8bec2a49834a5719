/*
 * Shows one room contribution ranking in a RecyclerView and shares the result with the host.
 * onAttach keeps the host Activity as an IRoomContributionCallback if it implements one. onCreate
 * reads the room id, period and ranking kind from the arguments. initViews builds the adapter and
 * loads at once only for dataType 1 with listType 1. A successful response goes whole to the
 * callback, while the adapter lists only the entries from the fourth on, and tapping a row opens
 * that contributor's user page.
 */
package com.jaldavia.mobile.room.avroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.fragment.BaseMvpFragment;
import com.jaldavia.mobile.model.rank.BigListDataModel;
import com.jaldavia.mobile.room.avroom.adapter.RoomConsumeListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.room.presenter.RoomContributionListPresenter;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;
import com.pelridor.xchat_core.room.view.IRoomContributionCallback;
import com.pelridor.xchat_core.room.view.IRoomContributionListView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;

/**
 * 房间贡献榜列表界面
 */

@CreatePresenter(RoomContributionListPresenter.class)
public class RoomContributionListFragment extends BaseMvpFragment<IRoomContributionListView, RoomContributionListPresenter> implements BaseQuickAdapter.OnItemClickListener, IRoomContributionListView {
    /**
     * Ranking kind, read from the "type" argument and copied to the adapter's rankType before each
     * load.
     */
    private int listType = 1;
    /**
     * Ranking period, read from the "dataType" argument; the log line labels 1, 2 and 3 as day,
     * week and total.
     */
    private int dataType = 1;
    private RecyclerView recyclerView;
    private long roomId;
    /**
     * Stays null unless the host Activity implements the interface, so every use is null-checked.
     */
    private IRoomContributionCallback callback;
    private RoomConsumeListAdapter consumeAdapter;
    private final String logTag = this.getClass().getSimpleName();
    BigListDataModel dataModel = new BigListDataModel();

    @Override
    public void findViews() {
        recyclerView = rootView.findViewById(R.id.rv_list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IRoomContributionCallback) {
            callback = ((IRoomContributionCallback) context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle getters return 0 for missing keys, so an argument bundle without "type" sets
            // listType to 0 rather than keeping the field's 1.
            roomId = bundle.getLong("roomId");
            dataType = bundle.getInt("dataType");
            listType = bundle.getInt("type");
            L.error(logTag, "房间ID: " + roomId + "\t日榜(1)、周榜(2)、总榜(3): " + dataType + "\t富豪榜(1)或心动榜类型(2): " + listType);
        } else {
            // onAttach runs before onCreate, so the callback is already known here.
            if (callback != null) {
                callback.setNoData(null);
            }
        }
    }

    @Override
    public void initViews() {
        // 初始化列表
        setupConsumeList();
    }

    private void setupConsumeList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        consumeAdapter = new RoomConsumeListAdapter(getContext());
        consumeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(consumeAdapter);
        // Other combinations start empty until loadConsumeList is called from outside.
        if (dataType == 1 && listType == 1) {
            loadConsumeList();
        }
    }

    public void loadConsumeList() {
        if (consumeAdapter != null) {
            // Set before the request so the rows returned by this load render with the current
            // ranking kind.
            consumeAdapter.rankType = listType;
        }
        dataModel.loadBigList(roomId, dataType, listType, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object res) {
                // The cast assumes the data model delivers a ServiceResult holding a list of
                // RoomConsumeInfo.
                ServiceResult<List<RoomConsumeInfo>> data = (ServiceResult<List<RoomConsumeInfo>>) res;
                handleResult(data);
            }

            // On error the host is told there is no data and the list is cleared.
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.setNoData(null);
                }
                if (consumeAdapter != null) {
                    consumeAdapter.setNewData(null);
                }
            }

            public void handleResult(ServiceResult<List<RoomConsumeInfo>> data) {
                // A null result changes nothing: the host isn't notified and the list keeps its
                // previous rows.
                if (data != null) {
                    if (data.isSuccess()) {
                        if (data.getData().size() > 0) {
                            if (callback != null) {
                                // setNoData gets the received list on every path that has a
                                // result, here a non-empty one.
                                callback.setNoData(data.getData());
                            }
                            List<RoomConsumeInfo> roomConsumeInfoList = data.getData();
                            if (callback != null) {
                                callback.setRoomConsumeInfoList(roomConsumeInfoList);
                            }
                            // The first three entries are left to the callback through
                            // setThirdData, and the adapter shows the rest. With 5 entries it gets
                            // indices 3 and 4, which is two rows; with 3 entries it is cleared.
                            if (roomConsumeInfoList.size() >= 4) {
                                consumeAdapter.setNewData(roomConsumeInfoList.subList(3, roomConsumeInfoList.size()));
                            } else {
                                consumeAdapter.setNewData(null);
                            }
                            if (callback != null) {
                                callback.setThirdData(roomConsumeInfoList);
                            }
                        } else {
                            if (callback != null) {
                                callback.setNoData(data.getData());
                            }
                            consumeAdapter.setNewData(null);
                        }
                    } else {
                        // A failed result, like an empty one, clears the list.
                        if (callback != null) {
                            callback.setNoData(data.getData());
                        }
                        consumeAdapter.setNewData(null);
                    }
                }
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<RoomConsumeInfo> list = consumeAdapter.getData();
        // Nothing opens while the adapter holds no rows.
        if (ListUtils.isListEmpty(list)) return;
        RoomConsumeInfo roomConsumeInfo = list.get(position);
        // Opens the user page for the contributor's uid through CommonConstant.
        CommonConstant.openUserInfoPage(getActivity(), roomConsumeInfo.getCtrbUid());
    }
}
