// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves.
// Marks the selected title; told the selected title's left and right edges.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onTitleSelected(int left, int right);
}
