// Stands in for comScore's native library (libcomScore.so), built for Android only, which no JVM host can load.
// Robolectric finds this class as its ClassInstrumentor plugin (META-INF/services) and hands it the classes of
// robolectric.properties' instrumentedPackages: in comScore's classes each native method gets a body that does
// nothing and returns 0, false or null, as the library's own guards do when the native side is missing; every
// other class is instrumented as Robolectric does. (Robolectric's own rewrite fails on comScore's bytecode.)
package stubs.host;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.robolectric.internal.bytecode.ClassDetails;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.ClassNodeProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class NativeAnalyticsInstrumentor extends ClassInstrumentor {
    @Override
    public byte[] instrument(ClassDetails details, InstrumentationConfiguration config, ClassNodeProvider provider) {
        if (!details.getName().startsWith("com.comscore.")) return super.instrument(details, config, provider);
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(details.getClassBytes()).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                if ((access & Opcodes.ACC_NATIVE) == 0) return super.visitMethod(access, name, desc, signature, exceptions);
                MethodVisitor mv = super.visitMethod(access & ~Opcodes.ACC_NATIVE, name, desc, signature, exceptions);
                Type result = Type.getReturnType(desc);
                mv.visitCode();
                switch (result.getSort()) {
                    case Type.VOID: break;
                    case Type.LONG: mv.visitInsn(Opcodes.LCONST_0); break;
                    case Type.FLOAT: mv.visitInsn(Opcodes.FCONST_0); break;
                    case Type.DOUBLE: mv.visitInsn(Opcodes.DCONST_0); break;
                    case Type.ARRAY: case Type.OBJECT: mv.visitInsn(Opcodes.ACONST_NULL); break;
                    default: mv.visitInsn(Opcodes.ICONST_0);
                }
                mv.visitInsn(result.getOpcode(Opcodes.IRETURN));
                int locals = Type.getArgumentsAndReturnSizes(desc) >> 2;
                mv.visitMaxs(2, (access & Opcodes.ACC_STATIC) != 0 ? locals - 1 : locals);
                mv.visitEnd();
                return null;
            }
        }, 0);
        return writer.toByteArray();
    }
}
