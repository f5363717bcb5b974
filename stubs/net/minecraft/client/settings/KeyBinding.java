// Stand-in for Minecraft.
package net.minecraft.client.settings;

public class KeyBinding {

    public final String name, category;
    public final int keyCode;
    public int presses;

    public KeyBinding(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
