/*
 * Drives the spec picker. One listener instance can serve every group adapter, because each
 * adapter sets itself as current before it forwards a tap. A tap first updates the current group's
 * statuses and the shared selected list in UiData. It then recomputes the status of every group's
 * members against the combination map and redraws each adapter. Last, it calls the subclass hook
 * with the same UiData.
 */
package com.alnorex.manji.ui.Skulib;

import android.content.Context;

import com.alnorex.manji.ui.Skulib.ProductModel.AttributesEntity.AttributeMembersEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 规格点击：同组单选（再点一次取消），不可选的规格不响应；选好后按已选规格和 UiData.result 刷新各组规格能否选，
 * 再交给 onClickListener。
 */
public abstract class ItemClickListener {
    private Context context;
    private SkuAdapter currentAdapter;
    private UiData uiData;

    public ItemClickListener(Context context, SkuAdapter currentAdapter, UiData uiData) {
        this.context = context;
        this.currentAdapter = currentAdapter;
        this.uiData = uiData;
    }

    public SkuAdapter getCurrentAdapter() {
        return currentAdapter;
    }

    public void setCurrentAdapter(SkuAdapter currentAdapter) {
        this.currentAdapter = currentAdapter;
    }

    public void onItemClickListener(int position) {
        AttributeMembersEntity entity = currentAdapter.getAttributeMembersEntities().get(position);
        if (entity.getStatus() == 2) {
            return;
        }
        // select is read before the loop below resets statuses, because that loop would turn this
        // member's 1 into 0.
        boolean select = entity.getStatus() != 1;
        List<AttributeMembersEntity> selected = uiData.getSelectedEntities();
        for (AttributeMembersEntity member : currentAdapter.getAttributeMembersEntities()) {
            if (member.getStatus() == 1) {
                member.setStatus(0);
                // Removal matches by identity, since the member class keeps Object's equals, so
                // selected must hold the same objects that the adapters hold.
                selected.remove(member);
            }
        }
        if (select) {
            entity.setStatus(1);
            selected.add(entity);
        }
        // Keeps selected in group-id order, which the insertion step below relies on when it
        // builds keys.
        Collections.sort(selected, new Comparator<AttributeMembersEntity>() {
            @Override
            public int compare(AttributeMembersEntity a, AttributeMembersEntity b) {
                return a.getAttributeGroupId() - b.getAttributeGroupId();
            }
        });
        for (SkuAdapter adapter : uiData.getAdapters()) {
            for (AttributeMembersEntity member : adapter.getAttributeMembersEntities()) {
                // Selected members are skipped and keep status 1.
                if (member.getStatus() == 1) {
                    continue;
                }
                // 本组以外的已选规格加上这个规格，按规格组顺序组成键
                List<AttributeMembersEntity> keys = new ArrayList<>();
                for (AttributeMembersEntity s : selected) {
                    if (s.getAttributeGroupId() != member.getAttributeGroupId()) keys.add(s);
                }
                // Inserts member before the first key with a higher group id. Example: 12 selected
                // in group 1 and 56 in group 3, with member 34 in group 2, gives keys 12, 34, 56
                // and the lookup key "12,34,56".
                int at = 0;
                while (at < keys.size() && keys.get(at).getAttributeGroupId() < member.getAttributeGroupId()) at++;
                keys.add(at, member);
                StringBuilder key = new StringBuilder();
                for (AttributeMembersEntity k : keys) {
                    if (key.length() > 0) key.append(",");
                    key.append(k.getAttributeMemberId());
                }
                BaseSkuModel sku = uiData.getResult().get(key.toString());
                // If this member combined with the current choices has no entry or no stock, it
                // becomes 2 and ignores taps until a later tap frees it.
                member.setStatus(sku != null && sku.getStock() > 0 ? 0 : 2);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs after every adapter is refreshed, so the hook sees the final statuses and
        // selection.
        onClickListener(uiData);
    }

    public abstract void onClickListener(UiData uiData);
}
