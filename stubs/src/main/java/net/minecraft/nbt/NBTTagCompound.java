// Stand-in for Minecraft's NBT compound (not the real game): named ints, booleans, strings and
// compounds, with a plain binary form for the player data file.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new TreeMap<>();

    public void func_74782_a(String key, NBTBase value) {
        values.put(key, value);
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    /**
     * Kept as a Boolean here, whereas the game stores it as a byte tag.
     */
    public void func_74757_a(String key, boolean value) {
        values.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    /** A missing compound reads as an empty one. */
    public NBTTagCompound func_74775_l(String key) {
        Object value = values.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public int func_74762_e(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    @Override
    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        values.forEach((key, value) -> copy.values.put(key, value instanceof NBTBase ? ((NBTBase) value).copy() : value));
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        // Writes an entry count first and a letter before each value, whereas the game's format
        // puts a type byte before each name and ends the compound with an end tag.
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Integer) {
                out.writeByte('I');
                out.writeInt((Integer) value);
            } else if (value instanceof Boolean) {
                out.writeByte('Z');
                out.writeBoolean((Boolean) value);
            } else if (value instanceof String) {
                out.writeByte('S');
                out.writeUTF((String) value);
            } else {
                out.writeByte('C');
                ((NBTTagCompound) value).write(out);
            }
        }
    }

    public static NBTTagCompound read(DataInput in) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            switch (in.readByte()) {
                case 'I':
                    tag.values.put(key, in.readInt());
                    break;
                case 'Z':
                    tag.values.put(key, in.readBoolean());
                    break;
                case 'S':
                    tag.values.put(key, in.readUTF());
                    break;
                case 'C':
                    tag.values.put(key, read(in));
                    break;
                default:
                    throw new IOException("Unknown tag type for " + key);
            }
        }
        return tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && values.equals(((NBTTagCompound) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
