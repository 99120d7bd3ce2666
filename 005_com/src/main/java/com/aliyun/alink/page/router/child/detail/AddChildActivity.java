/*
 * Lets the user pick one family member for a child plan. The list is rebuilt from a member query
 * sent on every resume. Replies arrive through either the MTop callbacks or the ALink ones, and
 * both parse a "memberList" array into memberList and memberCount before refreshing the adapter.
 * Rows are laid out as a header, one row per member, a spacer, and a footer that opens the page
 * for adding a family member. Tapping a member whose planState is "0" stores its auid in
 * selectedAuid and turns the next button green, and AddChildNextClickListener reads that choice
 * through getSelectedAuid.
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
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.FamilyMemberData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.AddChildNextClickListener;

public class AddChildActivity extends RouterBaseActivity {
    @InjectView("topbar_router_child_add_child")
    private RouterTopbar topbar;
    @InjectView("listview_router_child_add_child")
    private ListView listView;
    @InjectView("textview_router_child_add_child_next")
    private TextView nextButton;
    private List<FamilyMemberData> memberList;
    private AddChildListAdapter adapter;
    /**
     * Empty until a member is chosen. Each row's auid is compared against it to pick the selected
     * or unselected icon.
     */
    private String selectedAuid = "";
    /**
     * Number of member rows in the list. It is 0 until the first successful reply, which still
     * leaves the header, spacer and footer as three rows.
     */
    private int memberCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The @InjectView fields are used right after
        // super returns, so they must be filled by then.
        setContentView(ResourceIds.layout.activity_router_child_add_child);
        super.onCreate(savedInstanceState);
        topbar.setTitle("选择成员");
        topbar.setWhiteStyle();

        adapter = new AddChildListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1..memberCount map to memberList index position - 1. Position 0 is the
                // header and memberCount + 1 is the spacer, and neither does anything on a tap.
                if (position > 0 && position <= memberCount) {
                    FamilyMemberData data = memberList.get(position - 1);
                    // Members whose planState is not "0" cannot be chosen. The refresh below still
                    // runs, so the rows redraw either way.
                    if (data != null && !TextUtils.isEmpty(data.auid) && "0".equals(data.planState)) {
                        selectedAuid = data.auid;
                        nextButton.setBackgroundResource(ResourceIds.drawable.router_roundrect_green_5dp);
                    }
                    adapter.notifyDataSetChanged();
                } else if (position == memberCount + 2) {
                    // This is the footer row; with 2 members it sits at position 4.
                    RouterUtils.track("clickAddFamilyMemberItem");
                    String format = "http://app.example/router/family?alink_navcfg={\"title\":\"添加家庭成员\",\"type\":\"solid\"}&create=1&env=%s";
                    // The current MTop environment fills the %s so the family page uses the same
                    // environment.
                    String url = String.format(format, AConfigure.getMTopEnv());
                    ARouterUtil.navigate(AddChildActivity.this, url, null);
                }
            }
        });
        nextButton.setOnClickListener(new AddChildNextClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so members added through the footer page show up when the user
        // comes back.
        showLoading(ResourceIds.string.router_refresh_doing);
        RouterMtopApi.requestFamilyMemberMtop(getMtopBusiness());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 100 closes this page as well.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);
        String responseJsonString = RouterMtopApi.getResponseDataJsonMtop(response);
        // Only the member query is handled here; other APIs are left to the base class call above.
        if ("mtop.alink.router.childplan.member.query".equals(response.getApi())) {
            hideLoading();
            if (!TextUtils.isEmpty(responseJsonString)) {
                try {
                    JSONObject data = JSON.parseObject(responseJsonString);
                    if (data != null) {
                        JSONArray array = data.getJSONArray("memberList");
                        if (array != null) {
                            // The array is serialised back to text and parsed again to get typed
                            // FamilyMemberData objects. A missing array or a parse exception
                            // leaves the previous list and count untouched.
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
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessFailedMtop(request, response);
        if ("mtop.alink.router.childplan.member.query".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(AddChildActivity.this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Same parsing as the MTop path, keyed on the ALink method name instead of the API name.
        String responseJsonString = RouterMtopApi.getResponseDataJson(response);
        if ("app.router.child.member.query".equals(request.getMethod())) {
            hideLoading();
            if (!TextUtils.isEmpty(responseJsonString)) {
                try {
                    JSONObject data = JSON.parseObject(responseJsonString);
                    if (data != null) {
                        JSONArray array = data.getJSONArray("memberList");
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
        // A failure only hides the spinner and shows a toast; the old list stays on screen.
        if ("app.router.child.member.query".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(AddChildActivity.this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        }
    }

    class AddChildListAdapter extends BaseAdapter {
        private AddChildListAdapter() {}

        @Override
        public int getCount() {
            // Example: with 2 members the rows are header 0, members 1 and 2, spacer 3 and footer
            // 4, giving 5.
            return memberCount + 3;
        }

        @Override
        public int getViewTypeCount() {
            // Four view types make the ListView recycle each kind only into rows of the same kind,
            // which getView relies on when it reuses convertView.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position > 0 && position <= memberCount) {
                return 1;
            } else if (position == (memberCount + 1)) {
                return 2;
            } else if (position == (memberCount + 2)) {
                return 3;
            }
            return super.getItemViewType(position);
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no item objects; the click listener reads memberList directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Header, spacer and footer are built only when there is no recycled view. A recycled
            // one is returned as is, since these rows hold no per-row data.
            if (getItemViewType(position) == 0 && convertView == null) { //header
                convertView = getLayoutInflater().inflate(ResourceIds.layout.listitem_router_child_add_child_header, parent, false);

            } else if (getItemViewType(position) == 2 && convertView == null) { // spacer
                convertView = new View(AddChildActivity.this);
                int height = (int) DisplayUtils.convertDp2Px(AddChildActivity.this, 12);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

            } else if (getItemViewType(position) == 3 && convertView == null) { // footer
                convertView = getLayoutInflater().inflate(ResourceIds.layout.listitem_router_child_add_child_footer, parent, false);
                RouterUtils.setIconfont((TextView) convertView.findViewById(ResourceIds.id.textview_router_child_add_child_arrow));

            } else if (getItemViewType(position) == 1) {
                if (convertView == null) { // member item
                    convertView = getLayoutInflater().inflate(ResourceIds.layout.listitem_router_child_add_child_list, parent, false);
                    MemberViewHolder viewHolder = new MemberViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    // lastIndex is true only for the final member, because position is 1-based:
                    // with 2 members, position 2 equals the list size.
                    viewHolder.bind(memberList.get(position - 1), position == memberList.size());

                } else {
                    // A recycled member row reuses the holder stored in its tag and is bound
                    // again, so every field is set afresh.
                    final MemberViewHolder viewHolder = (MemberViewHolder) convertView.getTag();
                    viewHolder.bind(memberList.get(position - 1), position == memberList.size());
                }
            }
            return convertView;
        }
    }

    class MemberViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView stateView;
        private TextView checkView;
        private View dividerView;

        public MemberViewHolder(View view) {
            iconView = (ImageView) view.findViewById(ResourceIds.id.imageview_router_child_add_child_icon);
            nameView = (TextView) view.findViewById(ResourceIds.id.textview_router_child_add_child_name);
            stateView = (TextView) view.findViewById(ResourceIds.id.textview_router_child_add_child_state);
            checkView = (TextView) view.findViewById(ResourceIds.id.textview_router_child_add_child_check);
            dividerView = view.findViewById(ResourceIds.id.view_router_child_add_child_divider);
        }

        public void bind(FamilyMemberData data, boolean lastIndex) {
            if (data != null) {
                // Only the last member row shows its divider.
                if (lastIndex) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.iconUrl)) {
                    int preWidth = (int) DisplayUtils.convertDp2Px(AddChildActivity.this, 30);
                    double picSize = ImageUrlUtils.getValidImageSize(preWidth, true);
                    final String picUrl = ImageUrlUtils.picUrlProcessWithQ75(data.iconUrl, (int) picSize);
                    // The error image is set before loading, so a recycled row does not keep an
                    // earlier member's avatar while this one loads.
                    iconView.setImageResource(ResourceIds.drawable.router_im_err);
                    ImageLoader3.instance().with(AddChildActivity.this)
                            .load(picUrl)
                            .succListener(new RoundAvatarListener(iconView))
                            .fetch();
                }

                nameView.setText(data.nickName);

                // planState "1" shows the state label and hides the check. Any other value shows a
                // check icon that reflects selectedAuid.
                if ("1".equals(data.planState)) {
                    stateView.setVisibility(View.VISIBLE);
                    checkView.setVisibility(View.GONE);
                } else {
                    stateView.setVisibility(View.GONE);
                    checkView.setVisibility(View.VISIBLE);

                    if (selectedAuid.equals(data.auid)) {
                        RouterUtils.setIconfont(checkView, ResourceIds.string.router_iconfont_select);
                    } else {
                        RouterUtils.setIconfont(checkView, ResourceIds.string.router_iconfont_unselect);
                    }
                }
            }
        }
    }

    /**
     * Replaces the placeholder with a round-cropped copy of the loaded bitmap.
     */
    class RoundAvatarListener implements IPhenixListener<SuccPhenixEvent> {
        private ImageView avatarView;

        public RoundAvatarListener(ImageView imageView) {
            avatarView = imageView;
        }

        @Override
        public boolean onHappen(SuccPhenixEvent event) {
            // Returns true only when a rounded bitmap was set. A null at any step returns false
            // and leaves the image view untouched.
            BitmapDrawable drawable = event != null ? event.getDrawable() : null;
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    bitmap = RouterUtils.toRound(bitmap);
                    if (bitmap != null) {
                        avatarView.setImageBitmap(bitmap);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /* accessor that the next button's listener (unnamed.AddChildNextClickListener) calls */
    public static String getSelectedAuid(AddChildActivity activity) {
        return activity.selectedAuid;
    }
}
