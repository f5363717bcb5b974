// Stand-in for Minecraft.
package net.minecraft.client.gui.screen;

import java.util.*;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

public class Screen {

    protected Minecraft field_230706_i_;
    protected int field_230708_k_, field_230709_l_;
    protected FontRenderer field_230712_o_;
    public final List<Button> field_230710_m_ = new ArrayList<>();
    public final List<String> drawn = new ArrayList<>();

    protected Screen(StringTextComponent title) {
    }

    public void func_231158_b_(Minecraft mc, int width, int height) {
        field_230706_i_ = mc;
        field_230708_k_ = width;
        field_230709_l_ = height;
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected void func_230480_a_(Button button) {
        field_230710_m_.add(button);
    }

    /**
     * Records bracketed button labels, while Minecraft's Screen draws the buttons.
     */
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partial) {
        for (Button b : field_230710_m_) drawn.add("[" + b.func_230458_i_().text() + "]");
    }

    public void func_230446_a_(MatrixStack matrix) {
    }

    public void func_238467_a_(MatrixStack matrix, int x1, int y1, int x2, int y2, int color) {
    }

    public void func_238471_a_(MatrixStack matrix, FontRenderer font, String text, int x, int y, int color) {
        drawn.add(text);
    }

    public boolean func_231177_au__() {
        return true;
    }

    /**
     * Returns false for every key, even Escape (256), which Minecraft's Screen handles by closing
     * itself.
     */
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
