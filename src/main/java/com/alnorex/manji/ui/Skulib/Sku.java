/*
 * Stateless helper that expands full-combination stock into lookups for every partial choice. It
 * produces the map that ItemClickListener queries through UiData.
 */
package com.alnorex.manji.ui.Skulib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU 组合算法
 */
public class Sku {

    /**
     * 把每个规格组合（如 "12,34"）拆成它的所有子组合（"12"、"34"、"12,34"），子组合的库存是包含它的组合库存之和，
     * 价格取这些组合的最低价。子组合的规格ID保持原组合里的顺序。
     */
    public static Map<String, BaseSkuModel> skuCollection(Map<String, BaseSkuModel> initData) {
        Map<String, BaseSkuModel> result = new HashMap<>();
        for (Map.Entry<String, BaseSkuModel> entry : initData.entrySet()) {
            BaseSkuModel sku = entry.getValue();
            String[] ids = entry.getKey().split(",");
            // Each mask from 1 to 2^n−1 picks one nonempty subset of ids, with bit i meaning
            // ids[i]. For "12,34", mask 1 gives "12", mask 2 gives "34" and mask 3 gives "12,34".
            for (int mask = 1; mask < (1 << ids.length); mask++) {
                List<String> part = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    if ((mask & (1 << i)) != 0) part.add(ids[i]);
                }
                String key = TextUtils.join(",", part);
                BaseSkuModel old = result.get(key);
                if (old == null) {
                    // A new object is stored rather than the input value, so the additions below
                    // change only the result map's entry.
                    result.put(key, new BaseSkuModel(sku.getPrice(), sku.getStock(), sku.getGoodsNo(), sku.getGoodsID()));
                } else {
                    old.setStock(old.getStock() + sku.getStock());
                    old.setPrice(Math.min(old.getPrice(), sku.getPrice()));
                }
            }
        }
        return result;
    }
}
