/*
 * Binds address-list contacts into rows that show a name, a team name, an optional badge dot and a
 * round avatar. The fragment sets a search key through updateSearchKey. While that key is
 * non-empty, convert colours its matches inside both text fields; otherwise the plain text is
 * shown.
 */
package com.obtebex.purchasestore.home.activity.address_book.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.KeyWordUtil;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.my_address_list_fragment.result.AddressListVO;

public class OrganizationAdapter extends BaseQuickAdapter<AddressListVO, BaseViewHolder> {
    /**
     * Only read in convert, so a new key shows on rows only once they are bound again.
     */
    private String searchKey;

    public OrganizationAdapter() {
        super(R.layout.common_address_item_2);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressListVO vo) {
        if (!TextUtils.isEmpty(searchKey)) {
            // The highlight colour is macketColorEC2E2E when COMPANY_APP_TYPE is 2 and
            // purchaColor166BFF for any other value.
            baseViewHolder.setText(R.id.tv_name, KeyWordUtil.getColorString(PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF), vo.getName(), searchKey))
                    .setText(R.id.tv_content, KeyWordUtil.getColorString(PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF), vo.getTeamName(), searchKey));
        } else {
            baseViewHolder.setText(R.id.tv_name, vo.getName())
                    .setText(R.id.tv_content, vo.getTeamName());
        }

        ImageView ivHeader = baseViewHolder.getView(R.id.iv_header);
        ImageView iv_company = baseViewHolder.getView(R.id.iv_company_red);
        // The null check comes first because unboxing a null viewFlag would throw. A null
        // viewFlag, or any value other than 0, hides the dot.
        if (vo.getViewFlag() != null && vo.getViewFlag() == 0) {
            iv_company.setVisibility(View.VISIBLE);
            iv_company.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.base_shape_bg_home_circle_e01b2f));
        } else {
            iv_company.setVisibility(View.GONE);
        }
        // The same default logo is used for a failed load and for a null avatar, and circleCrop
        // keeps avatars round.
        RequestBuilder<Drawable> requestBuilder = Glide.with(baseViewHolder.itemView.getContext()).load(vo.getAvatar()).circleCrop()
                .error(R.mipmap.base_ic_team_default_logo_circle).fallback(R.mipmap.base_ic_team_default_logo_circle);
        requestBuilder.into(ivHeader);
    }

    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
