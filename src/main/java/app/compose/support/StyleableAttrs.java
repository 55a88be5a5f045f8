/*
 * Holds twenty-seven public int arrays, each a fixed list of integer ids assigned once in the
 * class's static initializer when the class is first initialized. Nothing here reads or changes
 * the arrays afterwards; callers reach them through the fields, so every read of a field yields
 * the same array instance. Each array lists its values in ascending order, which meets the
 * precondition of ComposeUtilsKt.binarySearch, and several arrays share some of their values.
 */
package app.compose.support;

public final class StyleableAttrs {

    /**
     * Declared without an initializer; being static final, every field must be assigned exactly
     * once in the static block below.
     */
    public static final int[] badgeAttrs;

    public static final int[] buttonAttrs;

    public static final int[] cardAttrs;

    public static final int[] chipAttrs;

    public static final int[] composeAttrs;

    public static final int[] dialogAttrs;

    public static final int[] dimensionAttrs;

    public static final int[] expandAttrs;

    public static final int[] fabAttrs;

    public static final int[] gridAttrs;

    public static final int[] imageAttrs;

    public static final int[] listAttrs;

    public static final int[] menuAttrs;

    public static final int[] navigationAttrs;

    public static final int[] pickerAttrs;

    public static final int[] popupAttrs;

    public static final int[] progressAttrs;

    public static final int[] scrollAttrs;

    public static final int[] searchAttrs;

    public static final int[] sliderAttrs;

    public static final int[] swipeAttrs;

    public static final int[] switchAttrs;

    public static final int[] tabAttrs;

    public static final int[] textAttrs;

    public static final int[] toolbarAttrs;

    public static final int[] windowAttrs;

    public static final int[] checkableAttrs;

    static {
        // Twenty-nine ascending values; a value's position is its index, so 2130969179 sits at
        // index 13. Its 2130968898 through 2130968903 run also appears in pickerAttrs.
        composeAttrs = new int[]{2130968654, 2130968661, 2130968662, 2130968898, 2130968899, 2130968900,
                2130968901, 2130968902, 2130968903, 2130969001, 2130969025, 2130969026, 2130969063, 2130969179, 2130969186,
                2130969225, 2130969226, 2130969230, 2130969248, 2130969286, 2130969425, 2130969554, 2130969616, 2130969623,
                2130969624, 2130969866, 2130969870, 2130970004, 2130970017};
        // One element, so any search over it settles after a single comparison.
        navigationAttrs = new int[]{16842931};
        // Another one-element array, holding a value no other array here repeats.
        checkableAttrs = new int[]{16843071};
        // Example: binarySearch(buttonAttrs, 2130968835) lands on the middle index 2 at once and
        // returns 2, while 2130968700, absent, ends with -3 because its insertion point is 2.
        buttonAttrs = new int[]{2130968654, 2130968661, 2130968835, 2130969179, 2130969870, 2130970017};
        gridAttrs = new int[]{16842994, 2130968747, 2130968748, 2130969412, 2130969413, 2130969549,
                2130969741, 2130969743};
        sliderAttrs = new int[]{16843033, 2130969781, 2130970002, 2130970003};
        switchAttrs = new int[]{16843074, 2130969997, 2130969998, 2130969999};
        // Seven values, every one in the lower range that sorts ahead of the 2130-prefixed ids
        // found in most other arrays.
        textAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Shares its first value with textAttrs, and its last four entries also close windowAttrs.
        popupAttrs = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969043,
                2130969044, 2130969045, 2130969046, 2130969048, 2130969049, 2130969050, 2130969051, 2130969067, 2130969118,
                2130969151, 2130969160, 2130969314, 2130969405, 2130969918, 2130969973};
        // By far the longest array; its ascending order keeps a lookup to a handful of comparisons
        // despite its length.
        listAttrs = new int[]{16842839, 16842926, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
                2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968598,
                2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
                2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616,
                2130968620, 2130968622, 2130968623, 2130968624, 2130968625, 2130968645, 2130968722, 2130968740, 2130968741,
                2130968742, 2130968743, 2130968744, 2130968749, 2130968750, 2130968775, 2130968785, 2130968849, 2130968850,
                2130968851, 2130968853, 2130968854, 2130968855, 2130968856, 2130968873, 2130968875, 2130968885, 2130968913,
                2130969019, 2130969020, 2130969021, 2130969031, 2130969036, 2130969055, 2130969056, 2130969060, 2130969061,
                2130969062, 2130969225, 2130969241, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969415,
                2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969584, 2130969585,
                2130969586, 2130969613, 2130969617, 2130969646, 2130969649, 2130969650, 2130969651, 2130969702, 2130969703,
                2130969704, 2130969705, 2130969772, 2130969773, 2130969879, 2130969941, 2130969943, 2130969944, 2130969945,
                2130969947, 2130969948, 2130969949, 2130969950, 2130969961, 2130969962, 2130970019, 2130970020, 2130970022,
                2130970023, 2130970105, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144, 2130970145,
                2130970146, 2130970147, 2130970148};
        // Single value, so its only valid index is 0.
        tabAttrs = new int[]{2130968628};
        dialogAttrs = new int[]{16843016, 2130968772, 2130968773, 2130968774};
        chipAttrs = new int[]{16843015, 2130968745, 2130968751, 2130968752};
        scrollAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969026, 2130969034,
                2130969502, 2130969733};
        // Two values in ascending order.
        dimensionAttrs = new int[]{16843436, 16843437};
        imageAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        menuAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968597, 2130968617, 2130968619, 2130968630,
                2130968897, 2130969236, 2130969237, 2130969564, 2130969727, 2130970025};
        toolbarAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130969621, 2130969860};
        cardAttrs = new int[]{16843126, 16843465, 2130969573};
        badgeAttrs = new int[]{2130969575, 2130969581};
        fabAttrs = new int[]{16842970, 16843039, 16843296, 16843364, 2130968828, 2130968888, 2130969013,
                2130969168, 2130969238, 2130969316, 2130969642, 2130969643, 2130969700, 2130969701, 2130969865, 2130969874,
                2130970111};
        progressAttrs = new int[]{16842930, 16843126, 16843131, 16843362, 2130969616};
        // Ends with the same four values that close popupAttrs.
        windowAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969151, 2130969160, 2130969918, 2130969973};
        // Repeats a run of values from composeAttrs, still in ascending order among its own
        // lower-range entries.
        pickerAttrs = new int[]{16842927, 16843072, 2130968746, 2130968837, 2130968838, 2130968898, 2130968899,
                2130968900, 2130968901, 2130968902, 2130968903, 2130969425, 2130969426, 2130969490, 2130969503, 2130969551,
                2130969552, 2130969616, 2130969866, 2130969868, 2130969869, 2130970004, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970015, 2130970016};
        searchAttrs = new int[]{16842752, 16842970, 2130969577, 2130969580, 2130969983};
        expandAttrs = new int[]{16842964, 2130968663, 2130968664};
        // Last assignment; the order here differs from the declaration order, which has no effect
        // because no array is built from another.
        swipeAttrs = new int[]{16842960, 16842994, 16842995};
    }
}
