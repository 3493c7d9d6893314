/*
 * Lets the user pick people from an organization tree loaded by the presenter, either by browsing
 * one department at a time or by searching by name, and hands the picks back to the calling screen
 * as a result. A stack of visited departments drives both the breadcrumb bar and the main list. A
 * map keyed by user id holds the selection, which is shared by the tree list, the search list and
 * the confirm button. Search only finds people once the tree has loaded, because the pool of
 * searchable users is filled at that point.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActionerBean;
import com.obtebex.purchasestore.shopping_cart.select_personnel.adapter.BreadcrumbAdapter;
import com.obtebex.purchasestore.shopping_cart.select_personnel.adapter.PersonnelItem;
import com.obtebex.purchasestore.shopping_cart.select_personnel.adapter.SelectPersonnelAdapter;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.OrgNodeBean;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.UserNodeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

public class SelectPersonnelActivity extends BaseMVPActivity<SelectPersonnelContract.View, SelectPersonnelPresenter>
        implements SelectPersonnelContract.View {

    private TopBarView mTopBarView;
    private RecyclerView rvBreadcrumb;
    private RecyclerView rvList;
    
    private LinearLayout llRootHeader;
    private TextView tvRootName;
    private LinearLayout llBottomBar;
    private TextView tvSelectedCount;
    private TextView btnConfirm;
    private EditText etSearch;
    private RecyclerView rvSearchList;
    private View viewLine;
    
    /**
     * A second adapter keeps search results apart from the tree list, so leaving search only swaps
     * which list is visible and rebuilds the tree list.
     */
    private SelectPersonnelAdapter mSearchAdapter;
    
    private SelectPersonnelAdapter mAdapter;
    private BreadcrumbAdapter mBreadcrumbAdapter;
    
    // Stack to manage navigation
    private Stack<OrgNodeBean> breadcrumbStack = new Stack<>();
    /**
     * Keeps every root from the last successful load; only the first root is ever browsed.
     */
    private List<OrgNodeBean> rootList;
    
    // Selected Users
    private HashMap<Long, UserNodeBean> selectedUsers = new HashMap<>();
    
    // All users for search
    private List<UserNodeBean> allUsers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_personnel;
    }

    @Override
    protected String setTopBarTitle() {
        return "组织架构";
    }

    @Override
    protected void initView() {
        
        mTopBarView = getTopBarView();
        mTopBarView.setTopBarViewBgColor(Color.WHITE)
                .changeStatusBarBgColor(Color.WHITE);
        
        rvBreadcrumb = findViewById(R.id.rv_breadcrumb);
        rvList = findViewById(R.id.rv_list);
        
        llRootHeader = findViewById(R.id.ll_root_header);
        tvRootName = findViewById(R.id.tv_root_name);
        
        llBottomBar = findViewById(R.id.ll_bottom_bar);
        tvSelectedCount = findViewById(R.id.tv_selected_count);
        btnConfirm = findViewById(R.id.btn_confirm);
        
        etSearch = findViewById(R.id.et_search);
        rvSearchList = findViewById(R.id.rv_search_list);
        viewLine = findViewById(R.id.view_line);
        
        
        mBreadcrumbAdapter = new BreadcrumbAdapter();
        // Breadcrumbs scroll horizontally, with the deepest department last.
        rvBreadcrumb.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBreadcrumb.setAdapter(mBreadcrumbAdapter);
        
        // Initialize adapter
        mAdapter = new SelectPersonnelAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        
        
        // Search adapter
        mSearchAdapter = new SelectPersonnelAdapter(new ArrayList<>());
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchList.setAdapter(mSearchAdapter);
        
    }

    @Override
    protected void initData() {
        mPresenter.queryOrgTree();
    }

    @Override
    protected void initListener() {
        
        // A department row pushes onto the stack and redraws the whole list for it, while a user
        // row toggles selection and redraws only that row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonnelItem item = (PersonnelItem) adapter.getItem(position);
            // Item type 1 is a department, otherwise a user
            if (item.getItemType() == 1) {
                OrgNodeBean dept = item.getOrgData();
                // Navigate to sub-department
                breadcrumbStack.push(dept);
                updateUI(dept);
            } else {
                // Click name to toggle selection
                UserNodeBean user = item.getUserData();
                toggleSelection(user);
                mAdapter.notifyItemChanged(position);
            }
        });
        
        mBreadcrumbAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Handle breadcrumb navigation
            // Pop until we reach the clicked item
            int targetIndex = position + 1; // Target stack size
            // Stack indices match breadcrumb positions, so clicking position p trims the stack to
            // p+1 entries. For example, with stack [A, B, C], clicking position 0 pops C and B,
            // and updateUI then sees a size of 1 and shows the root header instead of the
            // breadcrumbs.
            while (breadcrumbStack.size() > targetIndex) {
                breadcrumbStack.pop();
            }
            OrgNodeBean targetNode = breadcrumbStack.peek();
            updateUI(targetNode);
        });
        
        btnConfirm.setOnClickListener(v -> {
             // Return selected users
            List<ApproveActionerBean> resultList = new ArrayList<>();
            // The result order follows HashMap iteration by user id, not the order in which people
            // were clicked, and each user appears once because the map is keyed by id.
            for (UserNodeBean user : selectedUsers.values()) {
                ApproveActionerBean actioner = new ApproveActionerBean();
                actioner.setId(String.valueOf(user.getUserId()));
                actioner.setName(user.getName());
                actioner.setAvatar(user.getAvatar());
                resultList.add(actioner);
            }
            
            Intent intent = new Intent();
            // The list is stored as a single Serializable extra under "selected_users", which the
            // caller reads back with that key.
            intent.putExtra("selected_users", (java.io.Serializable) resultList);
            setResult(RESULT_OK, intent);
            finish();
        });
        
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query; typing alone never searches.
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                performSearch(etSearch.getText().toString());
                KeyboardUtils.hideSoftInput(this);
                return true;
            }
            return false;
        });
        
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops back to the tree view at the current department, and
                // updateUI restores the header that fits the stack depth.
                if (s.length() == 0) {
                    exitSearchMode();
                }
            }
        });
        
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonnelItem item = (PersonnelItem) adapter.getItem(position);
            // Item type 2 is a user
            if (item.getItemType() == 2) {
                UserNodeBean user = item.getUserData();
                toggleSelection(user);
                mSearchAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onQueryTreeSuccess(List<OrgNodeBean> list) {
        // A null or empty tree is ignored, which leaves the stack empty and the list blank.
        if (list != null && !list.isEmpty()) {
            rootList = list;
            
            // Collect all users for search
            collectAllUsers(list);
            
            // Initialize with first root node
            OrgNodeBean rootNode = list.get(0);
            // The first root becomes the bottom of the stack and therefore the first breadcrumb.
            breadcrumbStack.push(rootNode);
            updateUI(rootNode);
        }
    }
    
    private void collectAllUsers(List<OrgNodeBean> nodes) {
        if (nodes == null) return;
        // Walks the tree depth-first. A user listed in several departments is added once per
        // department, and performSearch removes the repeats.
        for (OrgNodeBean node : nodes) {
            if (node.getUserList() != null) {
                allUsers.addAll(node.getUserList());
            }
            if (node.getChild() != null) {
                collectAllUsers(node.getChild());
            }
        }
    }
    
    private void performSearch(String key) {
        // An empty query behaves like clearing the field.
        if (TextUtils.isEmpty(key)) {
            exitSearchMode();
            return;
        }
        List<PersonnelItem> results = new ArrayList<>();
        HashSet<Long> seenIds = new HashSet<>();
        for (UserNodeBean user : allUsers) {
            // This is a case-sensitive substring match. Users without a name never match.
            // A user listed under several departments is shown once.
            if (user.getName() != null && user.getName().contains(key)
                    && seenIds.add(user.getUserId())) {
                // Check if selected
                user.setSelected(selectedUsers.containsKey(user.getUserId()));
                results.add(new PersonnelItem(user));
            }
        }
        
        // Enter search mode first
        enterSearchMode();
        
        mSearchAdapter.setNewInstance(results);
        // The bottom bar is shown whenever search runs, even if the current department has no
        // users or the search found nothing.
        llBottomBar.setVisibility(View.VISIBLE);
    }
    
    private void enterSearchMode() {
        rvBreadcrumb.setVisibility(View.GONE);
        llRootHeader.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        rvSearchList.setVisibility(View.VISIBLE);
    }
    
    /**
     * Only the lists and the divider are switched here; updateUI decides between the breadcrumbs
     * and the root header. Before the tree loads, both stay hidden.
     */
    private void exitSearchMode() {
        rvSearchList.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        // Refresh the list to show current node
        if (!breadcrumbStack.isEmpty()) {
            updateUI(breadcrumbStack.peek());
        }
    }
    
    /**
     * Flips the object's own flag and mirrors the change into the map by user id. The flag is
     * trusted because updateUI and performSearch reset it from the map before showing a row, so
     * the same person shown as separate objects in different places stays consistent. The count
     * text is refreshed only here.
     */
    private void toggleSelection(UserNodeBean user) {
        boolean isSelected = !user.isSelected();
        user.setSelected(isSelected);
        if (isSelected) {
            selectedUsers.put(user.getUserId(), user);
        } else {
            selectedUsers.remove(user.getUserId());
        }
        refreshBottomBar();
    }

    @Override
    public void onQueryTreeFailure(String msg) {
        ToastUtils.showShort(msg);
    }
    
    /**
     * Rebuilds the header and list for whichever department is on top of the stack. It is called
     * after every push, pop, tree load and search exit.
     */
    private void updateUI(OrgNodeBean currentNode) {
        // 1. Update Header / Breadcrumb
        if (breadcrumbStack.size() <= 1) {
            // Root level: Show title header
            rvBreadcrumb.setVisibility(View.GONE);
            llRootHeader.setVisibility(View.VISIBLE);
            tvRootName.setText(currentNode.getName());
        } else {
            // Sub level: Show breadcrumbs
            rvBreadcrumb.setVisibility(View.VISIBLE);
            llRootHeader.setVisibility(View.GONE);
            
            // Update breadcrumb list
            List<OrgNodeBean> breadcrumbs = new ArrayList<>(breadcrumbStack);
            // The copy runs from bottom to top, so breadcrumb position i is stack index i, which
            // the breadcrumb click handler relies on.
            mBreadcrumbAdapter.setNewInstance(breadcrumbs);
            // Scroll to end
            rvBreadcrumb.scrollToPosition(mBreadcrumbAdapter.getData().size() - 1);
        }
        
        // 2. Prepare List Data
        List<PersonnelItem> items = new ArrayList<>();
        
        // Add Sub-departments (Child)
        if (currentNode.getChild() != null) {
            // Sub-departments are listed before users.
            for (OrgNodeBean child : currentNode.getChild()) {
                items.add(new PersonnelItem(child));
            }
        }
        
        boolean hasUsers = false;
        // Add Users
        if (currentNode.getUserList() != null) {
            // The bottom bar depends only on whether this department lists users directly, not on
            // users deeper in the tree.
            hasUsers = !currentNode.getUserList().isEmpty();
            for (UserNodeBean user : currentNode.getUserList()) {
                // The flag is resynced from the map because this person may have been toggled in
                // search or under another department.
                if (selectedUsers.containsKey(user.getUserId())) {
                    user.setSelected(true);
                } else {
                    user.setSelected(false);
                }
                items.add(new PersonnelItem(user));
            }
        }
        
        mAdapter.setNewInstance(items);
        
        // 3. Update Footer visibility
        if (hasUsers) {
            // A department with no users hides the bottom bar, so the confirm button is
            // unreachable there until the user navigates or searches.
            llBottomBar.setVisibility(View.VISIBLE);
        } else {
             llBottomBar.setVisibility(View.GONE);
        }
    }
    
    private void refreshBottomBar() {
        // The count is the number of distinct selected user ids.
        tvSelectedCount.setText("已选择: " + selectedUsers.size() + "人");
    }
}
