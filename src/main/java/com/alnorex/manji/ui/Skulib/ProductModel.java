/*
 * Plain holder for a product's spec groups and the stock of each combination, with groups and
 * members as nested classes. Neither collection has a setter, so both start empty and are filled
 * through the live list and map that the getters return. Member status is the only field that
 * changes after construction, and ItemClickListener rewrites it on each tap.
 */
package com.alnorex.manji.ui.Skulib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品的规格组和各规格组合的库存：productStocks 的键是按规格组顺序用逗号连接的规格ID，如 "12,34"。
 */
public class ProductModel {
    private List<AttributesEntity> attributes = new ArrayList<>();
    /**
     * A LinkedHashMap returns entries in insertion order when iterated, as Sku.skuCollection does.
     */
    private Map<String, BaseSkuModel> productStocks = new LinkedHashMap<>();

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }

    public Map<String, BaseSkuModel> getProductStocks() {
        return productStocks;
    }

    /**
     * 一个规格组，如 颜色
     */
    public static class AttributesEntity {
        private String name;
        private List<AttributeMembersEntity> attributeMembers = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        /**
         * 规格组里的一个规格；status 0 可选，1 已选，2 不可选（无库存）
         */
        public static class AttributeMembersEntity {
            /**
             * ItemClickListener uses this to keep one choice per group and to order key parts, so
             * all members of one group must share the same value.
             */
            private int attributeGroupId;
            /**
             * This is the id that appears in the comma-joined combination keys.
             */
            private int attributeMemberId;
            private String name;
            private String image;
            /**
             * The constructor does not set this, so a new member starts at 0 (selectable) until
             * ItemClickListener recomputes it.
             */
            private int status;

            public AttributeMembersEntity(int attributeGroupId, int attributeMemberId, String name, String image) {
                this.attributeGroupId = attributeGroupId;
                this.attributeMemberId = attributeMemberId;
                this.name = name;
                this.image = image;
            }

            public int getAttributeGroupId() {
                return attributeGroupId;
            }

            public int getAttributeMemberId() {
                return attributeMemberId;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
