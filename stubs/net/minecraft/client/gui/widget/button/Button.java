// Stand-in for Minecraft.
package net.minecraft.client.gui.widget.button;

import net.minecraft.util.text.StringTextComponent;

public record Button(int x, int y, int width, int height, StringTextComponent func_230458_i_, IPressable onPress) {

    public void func_230930_b_() {
        onPress.onPress(this);
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
