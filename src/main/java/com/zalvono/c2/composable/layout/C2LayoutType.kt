package com.zalvono.c2.composable.layout

/**
 * Only two buckets: a foldable counts as Phone when folded, Tablet when unfolded.
 */
enum class C2LayoutType {
    /**
     * 手機直排型
     * e.g. folding flat or normal Phone
     */
    Phone,

    /**
     * 平板橫行排列或大於手機平板 (如，摺疊展開)
     * e.g. UNFOLD, Tablet, TV
     */
    Tablet,
}
