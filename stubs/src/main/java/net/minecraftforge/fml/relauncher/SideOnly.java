// Stand-in for FML's side annotation (not the real Forge); the stand-in runs both sides in one
// process, so it only marks.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface SideOnly {
    Side value();
}
