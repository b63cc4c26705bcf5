/*
 * Fixed set of named colors, each wrapping a one-element int array of a hexadecimal color value.
 */
package io.lorrerel.common;

public enum MaterialColor {
        MATERIAL_RED(new int[] {0xFFF84800}),
        MATERIAL_BLUE(new int[] {0xFF117CE9}),
        MATERIAL_CYAN(new int[] {0xFF00C3C8}),
        MATERIAL_ORANGE(new int[] {0xFFFF8900}),
        MATERIAL_PURPLE(new int[] {0xFF8F37F9}),
        MATERIAL_DARKBLUE(new int[] {0xFF2E4BA2}),
        MATERIAL_YELLOW(new int[] {0xFFFFB819}),
        MATERIAL_GRAPE(new int[] {0xFFA8367B}),
        MATERIAL_GRAY(new int[] {0xFF464545}),
        MATERIAL_GREEN(new int[] {0xFF06A049}),
        MATERIAL_PEACH(new int[] {0xFFFF5757});

    int[] colors;
    MaterialColor(int[] colors){
        this.colors = colors;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes that constant for the
     * whole process.
     */
    public int[] getColors() {
        return this.colors;
    }
}
