/*
 * Lets the user pick a family member. The member list is requested on every resume, parsed from
 * the response JSON and shown in a ListView. Its rows are a header, one row per member, a 12dp
 * spacer and an add-member row. Tapping a member whose planState is "0" stores its auid in
 * selectedAuid. The holder reads that value back through getSelectedAuid to draw the checked icon.
 * The add-member row navigates to a page for creating members. The Next button is handled by
 * AddChildNextClickListener, and a RESULT_OK for request code 100 closes the screen.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.FamilyMemberData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.List;

import unnamed.AddChildNextClickListener;
import unnamed.DisplayUtils;
import unnamed.ImageEvent;
import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.RouterRequests;
import unnamed.ResourceIds5;
import unnamed.RouterUtils;

public class AddChildActivity extends RouterBaseActivity {

    @InjectView("topbar_router_child_add_child")
    private RouterTopbar topbar;
    @InjectView("listview_router_child_add_child")
    private ListView listView;
    @InjectView("textview_router_child_add_child_next")
    TextView nextButton;
    /**
     * Null until the first successful query. memberCount mirrors its size, so the adapter can lay
     * out its fixed rows before any data arrives.
     */
    List<FamilyMemberData> memberList;
    AddChildListAdapter adapter;
    /**
     * Starts empty and is only ever set to a non-empty auid, so the equals call in the holder
     * never sees null.
     */
    String selectedAuid = "";
    int memberCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The @InjectView fields are used right after
        // super returns, so they have to be filled by then.
        setContentView(ResourceIds5.layout.activity_add_child);
        super.onCreate(savedInstanceState);
        topbar.setTitle("选择成员");
        topbar.setWhiteStyle();
        adapter = new AddChildListAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Member rows occupy positions 1..memberCount, so position - 1 is the list index.
                // Example: with 3 members, positions 1-3 are members, 4 is the spacer and 5 is the
                // add-member row. Only a member with a non-empty auid and planState "0" becomes
                // selected, and the button background then switches. The list is redrawn either
                // way.
                if (position > 0 && position <= memberCount) {
                    FamilyMemberData member = memberList.get(position - 1);
                    if (member != null && !TextUtils.isEmpty(member.auid) && "0".equals(member.planState)) {
                        selectedAuid = member.auid;
                        nextButton.setBackgroundResource(ResourceIds5.drawable.ah_router_btn_bg_selector);
                    }
                    adapter.notifyDataSetChanged();
                } else if (position == memberCount + 2) {
                    RouterUtils.track("clickAddFamilyMemberItem");
                    String addUrl = "http://app.example/router/family?alink_navcfg={\"title\":\"添加家庭成员\",\"type\":\"solid\"}&create=1&env="+ AConfigure.getMTopEnv();
                    ARouterUtil.navigate(AddChildActivity.this, addUrl, null);
                }
            }
        });

        nextButton.setOnClickListener(new AddChildNextClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on each resume refreshes the list on first display and again after returning
        // from the add-member page.
        showLoading(ResourceIds5.string.add_child_loading);
        RouterRequests.requestFamilyMember(getBusiness());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK closes this screen; other results are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String jsonStr = RouterRequests.getResponseDataJson(response);
        String method = request.getMethod();

        // Responses to other requests made through the same business object are ignored here.
        if ("app.router.child.member.query".equals(method)) {
            hideLoading();
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(jsonStr);
                    if (jsonObject != null) {
                        // The array is re-serialized and parsed again to get typed
                        // FamilyMemberData objects. If the memberList key is missing, the previous
                        // list and count stay. Any parse error is only printed, after loading has
                        // already been hidden.
                        JSONArray array = jsonObject.getJSONArray("memberList");
                        if (array != null) {
                            memberList = JSON.parseArray(JSON.toJSONString(array), FamilyMemberData.class);
                            memberCount = memberList == null ? 0 : memberList.size();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        String method = request.getMethod();

        if ("app.router.child.member.query".equals(method)) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.add_child_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    class AddChildListAdapter extends BaseAdapter {
        private AddChildListAdapter() {}

        /**
         * Adds three fixed rows around the members: the header, the spacer and the add-member row.
         */
        public int getCount() {
            return memberCount + 3;
        }

        public int getViewTypeCount() {
            return 4;
        }

        /**
         * Types 0-3 match getViewTypeCount. For positions outside that range, the fallback uses
         * BaseAdapter's default type, which is 0.
         */
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position > 0 && position <= memberCount) {
                return 1;
            } else if (position == memberCount + 1) {
                return 2;
            } else if (position == memberCount + 2){
                return 3;
            } else {
                return super.getItemViewType(position);
            }
        }

        /**
         * Items are not exposed here; the click handler reads memberList directly by position.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Header, spacer and add-member rows hold no data. A recycled view of the same type is
            // returned unchanged, so these rows are only built when convertView is null.
            if (getItemViewType(position) == 0
                    && convertView == null) {
                convertView = getLayoutInflater().inflate(ResourceIds5.layout.add_child_header_item, parent, false);
            } else if(getItemViewType(position) == 2
                && convertView == null) {
                convertView = new View(AddChildActivity.this);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DisplayUtils.convertDp2Px(AddChildActivity.this, 12)));
            } else if(getItemViewType(position) == 3
                    && convertView == null) {
                convertView = getLayoutInflater().inflate(ResourceIds5.layout.add_child_add_member_item, parent, false);
                TextView addMemberText = (TextView) convertView.findViewById(ResourceIds5.id.add_member_icon);
                RouterUtils.setIconfont(addMemberText);
            } else if(getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceIds5.layout.add_child_member_item, parent, false);
                    FamilyMemberHolder holder = new FamilyMemberHolder(convertView);
                    convertView.setTag(holder);
                    // isLast is true for the final member row because position - 1 is the index.
                    // With 3 members, only position 3 shows its divider.
                    holder.bind(memberList.get(position - 1), position == memberList.size());
                } else {
                    ((FamilyMemberHolder) convertView.getTag()).bind(memberList.get(position - 1), position == memberList.size());
                }
            }
            return convertView;
        }
    }

    class FamilyMemberHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView statusView;
        private TextView actionView;
        private View divider;

        /**
         * Looks up the row's views once per inflated member row. The holder is stored in the view
         * tag so recycled rows skip findViewById.
         */
        public FamilyMemberHolder(View contentView) {
            avatarView = (ImageView) contentView.findViewById(ResourceIds5.id.member_avatar);
            nameView = (TextView) contentView.findViewById(ResourceIds5.id.member_name);
            statusView = (TextView) contentView.findViewById(ResourceIds5.id.member_plan_state);
            actionView = (TextView) contentView.findViewById(ResourceIds5.id.member_check);
            divider = contentView.findViewById(ResourceIds5.id.member_divider);
        }

        public void bind(FamilyMemberData data, boolean isLast) {
            if (data != null) {
                if (isLast) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                // The default avatar is shown first. It is replaced only when the image, requested
                // at a size derived from 30dp, has loaded and been rounded by RoundAvatarListener.
                if (!TextUtils.isEmpty(data.iconUrl)) {
                    double size = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(AddChildActivity.this, 30), true);
                    String url = ImageUrlUtils.picUrlProcessWithQ75(data.iconUrl, (int) size);
                    avatarView.setImageResource(ResourceIds5.drawable.ak_router_child_default_lll);
                    ImageLoader4.instance().with(AddChildActivity.this)
                            .load(url)
                            .succListener(new RoundAvatarListener(avatarView))
                            .fetch();
                }
                nameView.setText(data.nickName);
                // planState "1" shows the status label instead of a check icon. Any other state
                // shows a check that is filled only when the member's auid equals the current
                // selection.
                if ("1".equals(data.planState)) {
                    statusView.setVisibility(View.VISIBLE);
                    actionView.setVisibility(View.GONE);
                } else {
                    statusView.setVisibility(View.GONE);
                    actionView.setVisibility(View.VISIBLE);
                    if (getSelectedAuid(AddChildActivity.this).equals(data.auid)) {
                        RouterUtils.setIconfont(actionView, ResourceIds5.string.iconfont_checked);
                    } else {
                        RouterUtils.setIconfont(actionView, ResourceIds5.string.iconfont_unchecked);
                    }
                }
            }
        }
    }

    class RoundAvatarListener implements IPhenixListener<ImageEvent> {
        private ImageView imageView;
        public RoundAvatarListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public boolean onHappen(ImageEvent event) {
            BitmapDrawable drawable = null;
            boolean result = false;
            if (event != null) {
                drawable = event.getDrawable();
            }
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    bitmap = RouterUtils.toRound(bitmap);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        result = true;
                    }
                }
            }
            return result;
        }
    }

    /**
     * Static accessor for the selection; FamilyMemberHolder compares it against each member's
     * auid.
     */
    public static String getSelectedAuid(AddChildActivity instance) {
        return instance.selectedAuid;
    }
}
