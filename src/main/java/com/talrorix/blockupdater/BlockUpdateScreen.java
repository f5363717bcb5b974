/*
 * A centred panel lets the user choose a scan radius from 1 to 50 and send a block refresh request
 * for it. Button callbacks change the radius field, and the Update button passes its current value
 * to BlockUpdaterMod.ClientEvents.manualUpdate. Each render call reads radius and anim, so the
 * label follows every click.
 */
package com.talrorix.blockupdater;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

public class BlockUpdateScreen extends Screen {

    private int radius = 5;
    /**
     * Fade factor: each render closes 12% of the gap to 1, giving 0, 0.12, 0.2256 and so on. It is
     * never reset while this screen object lives.
     */
    private float anim = 0f;

    public BlockUpdateScreen() {
        super(new StringTextComponent("Block Updater"));
    }

    @Override
    protected void func_231160_c_() {

        int cx = this.field_230708_k_ / 2;
        int cy = this.field_230709_l_ / 2;

        // Increments clamp at 50 and decrements at 1, so +5 from 48 gives 50 and -5 from 3 gives
        // 1.
        this.func_230480_a_(new Button(cx - 100, cy + 10, 30, 20,
                new StringTextComponent("+1"), b -> radius = Math.min(radius + 1, 50)));

        this.func_230480_a_(new Button(cx - 65, cy + 10, 30, 20,
                new StringTextComponent("+5"), b -> radius = Math.min(radius + 5, 50)));

        this.func_230480_a_(new Button(cx + 35, cy + 10, 30, 20,
                new StringTextComponent("-1"), b -> radius = Math.max(radius - 1, 1)));

        this.func_230480_a_(new Button(cx + 70, cy + 10, 30, 20,
                new StringTextComponent("-5"), b -> radius = Math.max(radius - 5, 1)));

        // Sends radius as it stands at click time, and the server caps it at 50 again.
        this.func_230480_a_(new Button(cx - 70, cy + 45, 140, 20,
                new StringTextComponent("Update Blocks"),
                b -> BlockUpdaterMod.ClientEvents.manualUpdate(radius)));

        this.func_230480_a_(new Button(cx - 70, cy + 70, 140, 20,
                new StringTextComponent("Close"),
                b -> this.field_230706_i_.func_147108_a(null)));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float p) {

        this.func_230446_a_(matrix);

        // плавная анимация появления
        anim += (1f - anim) * 0.12f;

        int cx = this.field_230708_k_ / 2;
        int cy = this.field_230709_l_ / 2;

        int width = 260;
        int height = 180;

        int x1 = cx - width / 2;
        int x2 = cx + width / 2;
        int y1 = cy - height / 2;
        int y2 = cy + height / 2;

        // затемнение фона
        int alpha = (int)(anim * 200f);
        // Alpha goes in the top byte over black RGB: at anim 0.12, alpha is 24 and bg is
        // 0x18000000.
        int bg = (alpha << 24);

        // чёрный фон
        this.func_238467_a_(matrix, x1, y1, x2, y2, bg);

        // тонкая рамка
        this.func_238467_a_(matrix, x1, y1, x2, y1 + 1, 0xFFFFFFFF);
        // The bottom and right strips start at y2 and x2, one pixel outside the filled area.
        this.func_238467_a_(matrix, x1, y2, x2, y2 + 1, 0xFFFFFFFF);
        this.func_238467_a_(matrix, x1, y1, x1 + 1, y2, 0xFFFFFFFF);
        this.func_238467_a_(matrix, x2, y1, x2 + 1, y2, 0xFFFFFFFF);

        // Shift binds before OR, so the alpha byte sits over white: anim 0.12 gives 30, that is
        // 0x1EFFFFFF.
        int color = (int)(anim * 255f) << 24 | 0xFFFFFF;

        // заголовок
        this.func_238471_a_(matrix, this.field_230712_o_,
                "Block Network Updater",
                cx, y1 + 15, color);

        // радиус
        this.func_238471_a_(matrix, this.field_230712_o_,
                "Radius: " + radius + " blocks",
                cx, y1 + 35, color);

        // подпись
        this.func_238471_a_(matrix, this.field_230712_o_,
                "AE2 / Mekanism / Pipes refresh tool",
                cx, y1 + 50, 0x888888);

        super.func_230430_a_(matrix, mouseX, mouseY, p);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Closes the screen itself and returns true, so the superclass never sees this key.
        if (keyCode == 256) { // ESC
            this.field_230706_i_.func_147108_a(null);
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }
}
