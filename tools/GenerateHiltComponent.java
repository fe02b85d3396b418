import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.zip.*;

import org.objectweb.asm.*;
import org.objectweb.asm.signature.*;
import org.objectweb.asm.tree.*;

/**
 * Writes DaggerBridavikApplication_HiltComponents_SingletonC, the component implementation that
 * Dagger generates for a Hilt app (fast-init form: SwitchingProviders, DoubleCheck for scoped
 * bindings), from the compiled classes of the build:
 * the component classes of BridavikApplication_HiltComponents and the entry points and injectors
 * they implement; the @Module @InstallIn classes (@Provides through their *_Provide*Factory,
 * @Binds); @Inject constructors (through *_Factory.newInstance when the factory is there) and
 * @Inject fields (through *_MembersInjector); the view models of *_HiltModules; Hilt's own
 * bindings (application context, activity, SavedStateHandle ...). Only the bindings that the
 * entry points and injectors reach are written. Missing bindings are listed, with who asks.
 *
 * Usage: java -cp ASM_JARS GenerateHiltComponent.java OUT.java APP_CLASSES [LIBRARY_CLASSES_OR_JARS...]
 */
public class GenerateHiltComponent {
    static final String PKG = "com.tortelix.bridavik";
    static final String ROOT = PKG + ".BridavikApplication_HiltComponents";
    static final String OUT_CLASS = "DaggerBridavikApplication_HiltComponents_SingletonC";

    // ---- components -------------------------------------------------------------------------
    enum Comp {
        SINGLETON("SingletonC", null, "dagger.hilt.components.SingletonComponent", "javax.inject.Singleton", null),
        ACTIVITY_RETAINED("ActivityRetainedC", SINGLETON, "dagger.hilt.android.components.ActivityRetainedComponent", "dagger.hilt.android.scopes.ActivityRetainedScoped", "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder"),
        ACTIVITY("ActivityC", ACTIVITY_RETAINED, "dagger.hilt.android.components.ActivityComponent", "dagger.hilt.android.scopes.ActivityScoped", "dagger.hilt.android.internal.builders.ActivityComponentBuilder"),
        VIEW_MODEL("ViewModelC", ACTIVITY_RETAINED, "dagger.hilt.android.components.ViewModelComponent", "dagger.hilt.android.scopes.ViewModelScoped", "dagger.hilt.android.internal.builders.ViewModelComponentBuilder"),
        FRAGMENT("FragmentC", ACTIVITY, "dagger.hilt.android.components.FragmentComponent", "dagger.hilt.android.scopes.FragmentScoped", "dagger.hilt.android.internal.builders.FragmentComponentBuilder"),
        VIEW("ViewC", ACTIVITY, "dagger.hilt.android.components.ViewComponent", "dagger.hilt.android.scopes.ViewScoped", "dagger.hilt.android.internal.builders.ViewComponentBuilder"),
        VIEW_WITH_FRAGMENT("ViewWithFragmentC", FRAGMENT, "dagger.hilt.android.components.ViewWithFragmentComponent", "dagger.hilt.android.scopes.ViewScoped", "dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder"),
        SERVICE("ServiceC", SINGLETON, "dagger.hilt.android.components.ServiceComponent", "dagger.hilt.android.scopes.ServiceScoped", "dagger.hilt.android.internal.builders.ServiceComponentBuilder");

        final String name, component, scope, builderInterface;
        final Comp parent;

        Comp(String name, Comp parent, String component, String scope, String builderInterface) {
            this.name = name; this.parent = parent; this.component = component; this.scope = scope; this.builderInterface = builderInterface;
        }

        String impl() { return name + "Impl"; }
        String field() { return Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Impl"; }
        String builder() { return name + "Builder"; }

        /** Root first, this last. */
        List<Comp> chain() {
            LinkedList<Comp> out = new LinkedList<>();
            for (Comp c = this; c != null; c = c.parent) out.addFirst(c);
            return out;
        }

        /** The builder's instance inputs: type, name. */
        String[][] seeds() {
            switch (this) {
                case SINGLETON: return new String[][] {{"dagger.hilt.android.internal.modules.ApplicationContextModule", "applicationContextModule"}};
                case ACTIVITY_RETAINED: return new String[][] {{"dagger.hilt.android.internal.managers.SavedStateHandleHolder", "savedStateHandleHolder"}};
                case ACTIVITY: return new String[][] {{"android.app.Activity", "activity"}};
                case VIEW_MODEL: return new String[][] {{"androidx.lifecycle.SavedStateHandle", "savedStateHandle"}, {"dagger.hilt.android.ViewModelLifecycle", "viewModelLifecycle"}};
                case FRAGMENT: return new String[][] {{"androidx.fragment.app.Fragment", "fragment"}};
                case VIEW: case VIEW_WITH_FRAGMENT: return new String[][] {{"android.view.View", "view"}};
                default: return new String[][] {{"android.app.Service", "service"}};
            }
        }

        static Comp ofComponent(String name) {
            for (Comp c : values()) if (c.component.equals(name)) return c;
            return null;
        }

        static Comp ofScope(String name) {
            for (Comp c : values()) if (c.scope.equals(name)) return c == VIEW_WITH_FRAGMENT ? VIEW : c;
            return null;
        }
    }

    // ---- classes ----------------------------------------------------------------------------
    final Map<String, byte[]> appBytes = new TreeMap<>();
    final List<Object> libraryRoots = new ArrayList<>();
    final Map<String, ClassNode> nodes = new HashMap<>();

    ClassNode node(String internal) {
        if (nodes.containsKey(internal)) return nodes.get(internal);
        byte[] b = appBytes.get(internal);
        if (b == null) b = libraryBytes(internal);
        ClassNode n = null;
        if (b != null) {
            n = new ClassNode();
            new ClassReader(b).accept(n, ClassReader.SKIP_CODE | ClassReader.SKIP_FRAMES);
        }
        nodes.put(internal, n);
        return n;
    }

    byte[] libraryBytes(String internal) {
        String entry = internal + ".class";
        for (Object root : libraryRoots) {
            try {
                if (root instanceof Path) {
                    Path p = ((Path) root).resolve(entry);
                    if (Files.exists(p)) return Files.readAllBytes(p);
                } else {
                    ZipFile zip = (ZipFile) root;
                    ZipEntry e = zip.getEntry(entry);
                    if (e != null) try (InputStream in = zip.getInputStream(e)) { return in.readAllBytes(); }
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return null;
    }

    boolean isApp(String internal) { return appBytes.containsKey(internal); }

    static String dotted(String internal) { return internal.replace('/', '.'); }

    /** Java source name: nested classes with dots. */
    String sourceName(String internal) {
        ClassNode n = node(internal);
        if (n != null && n.innerClasses != null)
            for (InnerClassNode ic : n.innerClasses)
                if (ic.name.equals(internal) && ic.outerName != null && ic.innerName != null)
                    return sourceName(ic.outerName) + "." + ic.innerName;
        return dotted(internal);
    }

    boolean accessible(String internal) {
        ClassNode n = node(internal);
        if (n == null) return true;
        if (n.innerClasses != null)
            for (InnerClassNode ic : n.innerClasses)
                if (ic.name.equals(internal) && ic.outerName != null)
                    return (ic.access & Opcodes.ACC_PUBLIC) != 0 && accessible(ic.outerName);
        return (n.access & Opcodes.ACC_PUBLIC) != 0;
    }

    static List<AnnotationNode> annotations(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        List<AnnotationNode> out = new ArrayList<>();
        if (visible != null) out.addAll(visible);
        if (invisible != null) out.addAll(invisible);
        return out;
    }

    static List<AnnotationNode> annotations(ClassNode n) { return annotations(n.visibleAnnotations, n.invisibleAnnotations); }
    static List<AnnotationNode> annotations(MethodNode m) { return annotations(m.visibleAnnotations, m.invisibleAnnotations); }
    static List<AnnotationNode> annotations(FieldNode f) { return annotations(f.visibleAnnotations, f.invisibleAnnotations); }

    static List<AnnotationNode> paramAnnotations(MethodNode m, int i, int count) {
        // javac and kotlinc leave synthetic leading parameters (outer instance) out of these arrays
        int shift = 0;
        List<AnnotationNode>[] v = m.visibleParameterAnnotations, inv = m.invisibleParameterAnnotations;
        int len = Math.max(v == null ? 0 : v.length, inv == null ? 0 : inv.length);
        if (len > 0 && len < count) shift = count - len;
        int j = i - shift;
        return annotations(v != null && j >= 0 && j < v.length ? v[j] : null, inv != null && j >= 0 && j < inv.length ? inv[j] : null);
    }

    static boolean has(List<AnnotationNode> list, String desc) {
        return list.stream().anyMatch(a -> a.desc.equals(desc));
    }

    static AnnotationNode find(List<AnnotationNode> list, String desc) {
        return list.stream().filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
    }

    static Object value(AnnotationNode a, String name) {
        if (a == null || a.values == null) return null;
        for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(name)) return a.values.get(i + 1);
        return null;
    }

    static String desc(String className) { return "L" + className.replace('.', '/') + ";"; }

    final Map<String, Boolean> qualifierCache = new HashMap<>();

    boolean isQualifier(String desc) {
        return qualifierCache.computeIfAbsent(desc, d -> {
            ClassNode n = node(Type.getType(d).getInternalName());
            return n != null && has(annotations(n), "Ljavax/inject/Qualifier;");
        });
    }

    String qualifier(List<AnnotationNode> list) {
        for (AnnotationNode a : list) {
            if (!isQualifier(a.desc)) continue;
            StringBuilder sb = new StringBuilder("@").append(sourceName(Type.getType(a.desc).getInternalName()));
            if (a.values != null && !a.values.isEmpty()) {
                sb.append('(');
                for (int i = 0; i < a.values.size(); i += 2) sb.append(i > 0 ? ", " : "").append(a.values.get(i)).append('=').append(literal(a.values.get(i + 1)));
                sb.append(')');
            }
            return sb.toString();
        }
        return "";
    }

    static String literal(Object v) {
        return v instanceof String ? "\"" + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : String.valueOf(v);
    }

    String scope(List<AnnotationNode> list) {
        for (AnnotationNode a : list) {
            String n = dotted(Type.getType(a.desc).getInternalName());
            if (Comp.ofScope(n) != null) return n;
            if (n.equals("dagger.Reusable")) return null;
        }
        return null;
    }

    // ---- types ------------------------------------------------------------------------------
    /** A Java type: its source form, its key form (no wildcards), the raw class, accessibility. */
    static final class JType {
        final String source, key, raw;
        final boolean accessible;
        final List<JType> args;
        JType(String source, String key, String raw, boolean accessible, List<JType> args) {
            this.source = source; this.key = key; this.raw = raw; this.accessible = accessible; this.args = args;
        }
        public String toString() { return source; }
    }

    static final Map<String, String> BOXES = Map.of("Z", "java.lang.Boolean", "B", "java.lang.Byte", "C", "java.lang.Character",
            "S", "java.lang.Short", "I", "java.lang.Integer", "J", "java.lang.Long", "F", "java.lang.Float", "D", "java.lang.Double", "V", "void");

    /** The type of a descriptor or signature. */
    JType type(String signature) {
        JType[] out = new JType[1];
        new SignatureReader(signature).acceptType(new TypeBuilder(t -> out[0] = t));
        return out[0];
    }

    /** Return type and parameter types of a method. */
    List<JType> methodTypes(MethodNode m) {
        String sig = m.signature != null ? m.signature : m.desc;
        List<JType> params = new ArrayList<>();
        JType[] ret = new JType[1];
        new SignatureReader(sig).accept(new SignatureVisitor(Opcodes.ASM9) {
            @Override public SignatureVisitor visitParameterType() { return new TypeBuilder(params::add); }
            @Override public SignatureVisitor visitReturnType() { return new TypeBuilder(t -> ret[0] = t); }
        });
        // a generic signature may leave out synthetic parameters; the descriptor has them all
        Type[] raw = Type.getArgumentTypes(m.desc);
        while (params.size() < raw.length) params.add(0, type(raw[raw.length - params.size() - 1].getDescriptor()));
        List<JType> out = new ArrayList<>();
        out.add(ret[0]);
        out.addAll(params);
        return out;
    }

    final class TypeBuilder extends SignatureVisitor {
        final Consumer<JType> done;
        String raw;
        String source;
        boolean ok = true;
        final List<String[]> argForms = new ArrayList<>();
        final List<JType> args = new ArrayList<>();
        int arrays;
        TypeBuilder(Consumer<JType> done) { super(Opcodes.ASM9); this.done = done; }

        @Override public void visitBaseType(char d) {
            String prim = d == 'V' ? "void" : Type.getType(String.valueOf(d)).getClassName();
            finish(prim, BOXES.get(String.valueOf(d)), prim);
        }
        @Override public void visitTypeVariable(String name) { finish(name, name, name); }
        @Override public SignatureVisitor visitArrayType() {
            return new TypeBuilder(t -> done.accept(new JType(t.source + "[]", t.key + "[]", t.raw + "[]", t.accessible, List.of())));
        }
        @Override public void visitClassType(String name) { raw = name; source = sourceName(name); ok = accessible(name); }
        @Override public void visitInnerClassType(String name) { raw = raw + "$" + name; source = source + "." + name; ok = ok && accessible(raw); }
        @Override public void visitTypeArgument() { argForms.add(new String[] {"?", "?"}); args.add(null); }
        @Override public SignatureVisitor visitTypeArgument(char wildcard) {
            int index = args.size();
            args.add(null);
            argForms.add(null);
            return new TypeBuilder(t -> {
                args.set(index, t);
                String prefix = wildcard == '+' ? "? extends " : wildcard == '-' ? "? super " : "";
                argForms.set(index, new String[] {prefix + t.source, t.key});
            });
        }
        @Override public void visitEnd() {
            String src = source, key = source;
            if (!argForms.isEmpty()) {
                src += argForms.stream().map(f -> f[0]).collect(Collectors.joining(", ", "<", ">"));
                key += argForms.stream().map(f -> f[1]).collect(Collectors.joining(", ", "<", ">"));
            }
            boolean all = ok && args.stream().allMatch(a -> a == null || a.accessible);
            done.accept(new JType(src, key, dotted(raw), all, args.stream().filter(Objects::nonNull).collect(Collectors.toList())));
        }
        void finish(String src, String key, String rawName) { done.accept(new JType(src, key, rawName, true, List.of())); }
    }

    // ---- bindings ---------------------------------------------------------------------------
    enum Req { INSTANCE, PROVIDER, LAZY }

    static final class Dep {
        final String key; final JType type; final Req req;
        Dep(String key, JType type, Req req) { this.key = key; this.type = type; this.req = req; }
    }

    static final class Binding {
        String key;            // qualifier|type
        JType type;            // bound type
        String kind;           // provides, binds, inject, seed, builtin
        Comp installed;        // module component or seed component; null for @Inject
        String scope;          // scope annotation
        List<Dep> deps = new ArrayList<>();
        Function<List<String>, String> create; // dependency expressions -> creation expression
        String origin;         // where it comes from, for messages
        String name;           // member name stem
        List<String[]> members = new ArrayList<>(); // @Inject fields for new instances: injector call, field key
        String cls;            // @Inject class (internal name)
    }

    final Map<String, List<Binding>> bindings = new TreeMap<>();
    final List<String> notes = new ArrayList<>();

    void add(Binding b) { bindings.computeIfAbsent(b.key, k -> new ArrayList<>()).add(b); }

    static String key(String qualifier, JType type) { return qualifier + "|" + type.key; }

    Dep dep(String qualifier, JType t) {
        String raw = t.raw;
        if ((raw.equals("javax.inject.Provider") || raw.equals("dagger.internal.Provider") || raw.equals("jakarta.inject.Provider")) && t.args.size() == 1)
            return new Dep(key(qualifier, t.args.get(0)), t.args.get(0), Req.PROVIDER);
        if (raw.equals("dagger.Lazy") && t.args.size() == 1) return new Dep(key(qualifier, t.args.get(0)), t.args.get(0), Req.LAZY);
        return new Dep(key(qualifier, t), t, Req.INSTANCE);
    }

    static String capitalize(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
    static String decapitalize(String s) { return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }
    static String simple(String internal) {
        String s = internal.substring(internal.lastIndexOf('/') + 1);
        return s.substring(s.lastIndexOf('$') + 1);
    }
    static String flat(String internal) { return internal.substring(internal.lastIndexOf('/') + 1).replace('$', '_'); }
    static String pkg(String internal) { int i = internal.lastIndexOf('/'); return i < 0 ? "" : internal.substring(0, i); }

    MethodNode staticMethod(String owner, String name) {
        ClassNode n = node(owner);
        if (n == null) return null;
        for (MethodNode m : n.methods) if (m.name.equals(name) && (m.access & Opcodes.ACC_STATIC) != 0 && (m.access & Opcodes.ACC_PUBLIC) != 0) return m;
        return null;
    }

    Comp installIn(ClassNode n) {
        AnnotationNode a = find(annotations(n), "Ldagger/hilt/InstallIn;");
        Object v = value(a, "value");
        if (v instanceof List && !((List<?>) v).isEmpty()) return Comp.ofComponent(((Type) ((List<?>) v).get(0)).getClassName());
        return null;
    }

    void scanModule(ClassNode module, ClassNode methods, Comp comp, String factoryPrefix) {
        boolean object = methods.fields.stream().anyMatch(f -> f.name.equals("INSTANCE") && (f.access & Opcodes.ACC_STATIC) != 0);
        for (MethodNode m : methods.methods) {
            List<AnnotationNode> ann = annotations(m);
            boolean provides = has(ann, "Ldagger/Provides;"), binds = has(ann, "Ldagger/Binds;");
            if (!provides && !binds) {
                if (has(ann, "Ldagger/multibindings/Multibinds;") || has(ann, "Ldagger/BindsOptionalOf;"))
                    notes.add("not written (no request reaches it): " + dotted(methods.name) + "." + m.name);
                continue;
            }
            if (has(ann, "Ldagger/multibindings/IntoSet;") || has(ann, "Ldagger/multibindings/IntoMap;") || has(ann, "Ldagger/multibindings/ElementsIntoSet;")) {
                notes.add("multibinding left out: " + dotted(methods.name) + "." + m.name);
                continue;
            }
            List<JType> types = methodTypes(m);
            Binding b = new Binding();
            b.type = types.get(0);
            b.key = key(qualifier(ann), b.type);
            b.installed = comp;
            b.scope = scope(ann);
            b.origin = sourceName(module.name) + "." + m.name;
            b.name = m.name;
            int count = types.size() - 1;
            for (int i = 0; i < count; i++) b.deps.add(dep(qualifier(paramAnnotations(m, i, count)), types.get(i + 1)));
            if (binds) {
                b.kind = "binds";
                b.create = args -> args.get(0);
            } else {
                b.kind = "provides";
                String factory = factoryPrefix + capitalize(m.name) + "Factory";
                MethodNode fm = staticMethod(factory, m.name);
                boolean isStatic = (m.access & Opcodes.ACC_STATIC) != 0;
                String target;
                if (fm != null) {
                    String call = sourceName(factory) + "." + m.name;
                    boolean takesModule = Type.getArgumentTypes(fm.desc).length == count + 1;
                    String moduleArg = takesModule ? moduleInstance(module) : null;
                    b.create = args -> call + "(" + join(moduleArg, args) + ")";
                } else {
                    if (isStatic) target = sourceName(methods.name) + "." + m.name;
                    else if (object) target = sourceName(methods.name) + ".INSTANCE." + m.name;
                    else target = moduleInstance(module) + "." + m.name;
                    String t = target;
                    b.create = args -> t + "(" + String.join(", ", args) + ")";
                }
            }
            add(b);
        }
    }

    final Map<String, String> moduleInstances = new TreeMap<>(); // module source name -> field name

    String moduleInstance(ClassNode module) {
        String field = decapitalize(flat(module.name));
        moduleInstances.put(sourceName(module.name), field);
        return "singletonCImpl." + field;
    }

    static String join(String first, List<String> rest) {
        List<String> all = new ArrayList<>();
        if (first != null) all.add(first);
        all.addAll(rest);
        return String.join(", ", all);
    }

    void scanInject(ClassNode n) {
        MethodNode ctor = null;
        for (MethodNode m : n.methods) if (m.name.equals("<init>") && has(annotations(m), "Ljavax/inject/Inject;")) ctor = m;
        if (ctor == null) return;
        if ((n.access & Opcodes.ACC_ABSTRACT) != 0) return;
        Binding b = new Binding();
        b.kind = "inject";
        b.cls = n.name;
        b.type = type("L" + n.name + ";");
        b.key = key("", b.type);
        b.scope = scope(annotations(n));
        b.origin = sourceName(n.name);
        b.name = decapitalize(simple(n.name));
        String factory = pkg(n.name) + "/" + flat(n.name) + "_Factory";
        MethodNode newInstance = staticMethod(factory, "newInstance");
        List<JType> ctorTypes = methodTypes(ctor);
        int count = ctorTypes.size() - 1;
        List<JType> types = ctorTypes;
        if (newInstance != null) {
            List<JType> fTypes = methodTypes(newInstance);
            if (fTypes.size() == ctorTypes.size()) types = fTypes;
            else notes.add(dotted(factory) + ".newInstance takes " + (fTypes.size() - 1) + " arguments, the constructor " + count + ": the factory's are used");
            types = fTypes;
            count = types.size() - 1;
        }
        for (int i = 0; i < count; i++) b.deps.add(dep(qualifier(paramAnnotations(ctor, i, ctorTypes.size() - 1)), types.get(i + 1)));
        String create = newInstance != null ? sourceName(factory) + ".newInstance" : "new " + sourceName(n.name);
        if (newInstance == null && ((ctor.access & Opcodes.ACC_PUBLIC) == 0 || !accessible(n.name)))
            notes.add("no factory and no public constructor: " + sourceName(n.name));
        b.create = args -> create + "(" + String.join(", ", args) + ")";
        addMembers(b, n);
        add(b);
    }

    /** @Inject fields of the class and its superclasses, superclass first. */
    void addMembers(Binding b, ClassNode n) {
        List<ClassNode> line = new ArrayList<>();
        for (ClassNode c = n; c != null && isApp(c.name); c = c.superName == null ? null : node(c.superName)) line.add(0, c);
        for (ClassNode c : line)
            for (FieldNode f : c.fields) {
                if (!has(annotations(f), "Ljavax/inject/Inject;")) continue;
                JType t = type(f.signature != null ? f.signature : f.desc);
                Dep d = dep(qualifier(annotations(f)), t);
                String injector = pkg(c.name) + "/" + flat(c.name) + "_MembersInjector";
                String method = "inject" + capitalize(f.name);
                String call = staticMethod(injector, method) != null ? sourceName(injector) + "." + method + "(instance, %s)" : "instance." + f.name + " = %s";
                b.deps.add(d);
                b.members.add(new String[] {call});
            }
    }

    /** Hilt's own bindings, present in every component from the one named on. */
    void builtins() {
        seed(Comp.SINGLETON, "@dagger.hilt.android.qualifiers.ApplicationContext", "android.content.Context", "dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)", "applicationContext");
        seed(Comp.SINGLETON, "", "android.app.Application", "dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)", "application");
        seed(Comp.SINGLETON, "", "androidx.hilt.work.HiltWorkerFactory", "androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(com.google.common.collect.ImmutableMap.<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>>of())", "hiltWorkerFactory");
        Binding lifecycle = seed(Comp.ACTIVITY_RETAINED, "", "dagger.hilt.android.ActivityRetainedLifecycle", "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()", "provideActivityRetainedLifecycle");
        lifecycle.scope = Comp.ACTIVITY_RETAINED.scope;
        seed(Comp.ACTIVITY, "", "android.app.Activity", "activityCImpl.activity", "activity");
        seed(Comp.ACTIVITY, "@dagger.hilt.android.qualifiers.ActivityContext", "android.content.Context", "activityCImpl.activity", "activityContext");
        seed(Comp.ACTIVITY, "", "androidx.fragment.app.FragmentActivity", "dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity)", "provideFragmentActivity");
        seed(Comp.VIEW_MODEL, "", "androidx.lifecycle.SavedStateHandle", "viewModelCImpl.savedStateHandle", "savedStateHandle");
        seed(Comp.VIEW_MODEL, "", "dagger.hilt.android.ViewModelLifecycle", "viewModelCImpl.viewModelLifecycle", "viewModelLifecycle");
        seed(Comp.SERVICE, "", "android.app.Service", "serviceCImpl.service", "service");
        seed(Comp.FRAGMENT, "", "androidx.fragment.app.Fragment", "fragmentCImpl.fragment", "fragment");
    }

    Binding seed(Comp comp, String qualifier, String cls, String expression, String name) {
        Binding b = new Binding();
        b.kind = "seed";
        b.type = type("L" + cls.replace('.', '/') + ";");
        b.key = key(qualifier, b.type);
        b.installed = comp;
        b.origin = "Hilt (" + comp.name + ")";
        b.name = name;
        b.create = args -> expression;
        add(b);
        return b;
    }

    // ---- resolution -------------------------------------------------------------------------
    /** A binding placed in a component. */
    final class Placed {
        final Binding b; final Comp owner; final String member; final int id;
        final List<Placed> deps = new ArrayList<>();
        boolean providerNeeded;
        Placed(Binding b, Comp owner, String member, int id) { this.b = b; this.owner = owner; this.member = member; this.id = id; }
        boolean scoped() { return b.scope != null; }
    }

    final Map<String, Placed> placed = new LinkedHashMap<>(); // owner + key -> placed
    final Map<Comp, List<Placed>> byComp = new EnumMap<>(Comp.class);
    final Map<Comp, Set<String>> usedNames = new EnumMap<>(Comp.class);
    final Map<String, Optional<Comp>> ownerMemo = new HashMap<>();
    final Set<String> resolving = new HashSet<>();
    final Map<String, Set<String>> missing = new TreeMap<>();
    final Map<Comp, Integer> ids = new EnumMap<>(Comp.class);

    Binding binding(String key) {
        List<Binding> list = bindings.get(key);
        if (list == null) return null;
        if (list.size() > 1) notes.add("bound more than once, the first is used: " + key + " " + list.stream().map(b -> b.origin).collect(Collectors.toList()));
        return list.get(0);
    }

    /** The component that owns [key] for a request from [comp], or empty. */
    Optional<Comp> owner(String key, Comp comp) {
        String memo = comp + "#" + key;
        Optional<Comp> known = ownerMemo.get(memo);
        if (known != null) return known;
        Binding b = binding(key);
        Optional<Comp> out = Optional.empty();
        if (b != null && !resolving.contains(memo)) {
            resolving.add(memo);
            List<Comp> chain = comp.chain();
            Comp fixed = b.installed != null ? b.installed : b.scope != null ? Comp.ofScope(b.scope) : null;
            if (b.installed == null && fixed == Comp.VIEW && chain.contains(Comp.VIEW_WITH_FRAGMENT)) fixed = Comp.VIEW_WITH_FRAGMENT;
            if (fixed != null) {
                if (chain.contains(fixed) && depsResolve(b, fixed)) out = Optional.of(fixed);
            } else {
                for (Comp c : chain) if (depsResolve(b, c)) { out = Optional.of(c); break; }
            }
            resolving.remove(memo);
        } else if (b != null) {
            // a cycle: the binding sits where it is being placed
            out = Optional.of(comp);
        }
        ownerMemo.put(memo, out);
        return out;
    }

    boolean depsResolve(Binding b, Comp c) {
        for (Dep d : b.deps) if (owner(d.key, c).isEmpty()) return false;
        return true;
    }

    /** Places the binding for [key] requested from [comp]; records missing bindings. */
    Placed place(String key, Comp comp, String requester) {
        Optional<Comp> o = owner(key, comp);
        if (o.isEmpty()) {
            Binding b = binding(key);
            if (b == null) {
                missing.computeIfAbsent(key, k -> new TreeSet<>()).add(requester);
                return null;
            }
            Comp fixed = b.installed != null ? b.installed : b.scope != null ? Comp.ofScope(b.scope) : null;
            if (b.installed == null && fixed == Comp.VIEW && comp.chain().contains(Comp.VIEW_WITH_FRAGMENT)) fixed = Comp.VIEW_WITH_FRAGMENT;
            if (fixed != null && !comp.chain().contains(fixed)) {
                missing.computeIfAbsent(key + " (bound in " + fixed.name + ", asked for in " + comp.name + ")", k -> new TreeSet<>()).add(requester);
                return null;
            }
            Comp at = fixed != null ? fixed : comp;
            String visiting = "place#" + at + "#" + key;
            if (!resolving.add(visiting)) return null;
            for (Dep d : b.deps) if (owner(d.key, at).isEmpty()) place(d.key, at, b.origin);
            resolving.remove(visiting);
            return null;
        }
        Comp owner = o.get();
        String id = owner + "#" + key;
        Placed p = placed.get(id);
        if (p != null) return p;
        Binding b = binding(key);
        p = new Placed(b, owner, memberName(owner, b.name), ids.merge(owner, 1, Integer::sum) - 1);
        placed.put(id, p);
        byComp.computeIfAbsent(owner, k -> new ArrayList<>()).add(p);
        for (Dep d : b.deps) {
            Placed dp = place(d.key, owner, b.origin);
            p.deps.add(dp);
            if (dp != null && d.req != Req.INSTANCE) dp.providerNeeded = true;
        }
        return p;
    }

    String memberName(Comp comp, String stem) {
        Set<String> used = usedNames.computeIfAbsent(comp, k -> new HashSet<>(Set.of("initialize", "get", "id")));
        String base = stem.replaceAll("[^A-Za-z0-9_]", "_");
        String name = base;
        for (int i = 2; !used.add(name); i++) name = base + i;
        return name;
    }

    // ---- expressions ------------------------------------------------------------------------
    String typeOf(Placed p) { return p.b.type.accessible ? box(p.b.type.source) : "Object"; }

    static String box(String t) {
        switch (t) {
            case "boolean": return "Boolean"; case "int": return "Integer"; case "long": return "Long"; case "float": return "Float";
            case "double": return "Double"; case "byte": return "Byte"; case "short": return "Short"; case "char": return "Character";
            default: return t;
        }
    }

    String instance(Placed p) {
        if (p.scoped()) return p.owner.field() + "." + p.member + "Provider.get()";
        return p.owner.field() + "." + p.member + "()";
    }

    String provider(Placed p) { return p.owner.field() + "." + p.member + "Provider"; }

    String request(Placed p, Dep d) {
        if (p == null) return "null /* missing: " + d.key + " */";
        if (d.req != Req.INSTANCE) p.providerNeeded = true;
        switch (d.req) {
            case PROVIDER: return provider(p);
            case LAZY: return "dagger.internal.DoubleCheck.lazy(" + provider(p) + ")";
            default: {
                String e = instance(p);
                return p.b.type.accessible || d.type.source.equals("Object") ? e : "(" + d.type.source + ") " + e;
            }
        }
    }

    /** The expression that creates a new instance of the binding. */
    String creation(Placed p) {
        List<String> args = new ArrayList<>();
        int ctorArgs = p.b.deps.size() - p.b.members.size();
        for (int i = 0; i < ctorArgs; i++) args.add(request(p.deps.get(i), p.b.deps.get(i)));
        return p.b.create.apply(args);
    }

    // ---- entry points -----------------------------------------------------------------------
    final class Entry {
        final MethodNode m; final List<JType> types; final Comp comp;
        String body; String returnType;
        Entry(MethodNode m, List<JType> types, Comp comp) { this.m = m; this.types = types; this.comp = comp; }
    }

    final Map<Comp, List<Entry>> entries = new EnumMap<>(Comp.class);
    final Map<Comp, List<String[]>> viewModels = new EnumMap<>(Comp.class); // key name expr, vm class internal
    final Map<Comp, List<String>> injectMethods = new EnumMap<>(Comp.class);

    void collectEntries(Comp comp) {
        String cls = ROOT.replace('.', '/') + "$" + comp.name;
        ClassNode n = node(cls);
        if (n == null) {
            System.err.println("not in the build yet: " + ROOT + " (its entry points and injectors must compile first)");
            System.exit(1);
        }
        Map<String, Entry> out = new LinkedHashMap<>();
        Deque<String> todo = new ArrayDeque<>(n.interfaces);
        Set<String> seen = new HashSet<>();
        while (!todo.isEmpty()) {
            String i = todo.poll();
            if (!seen.add(i)) continue;
            ClassNode in = node(i);
            if (in == null) { notes.add("interface not in the build: " + dotted(i)); continue; }
            todo.addAll(in.interfaces);
            for (MethodNode m : in.methods) {
                if ((m.access & Opcodes.ACC_ABSTRACT) == 0 || (m.access & Opcodes.ACC_STATIC) != 0) continue;
                out.putIfAbsent(m.name + m.desc, new Entry(m, methodTypes(m), comp));
                memberName(comp, m.name);
            }
        }
        entries.put(comp, new ArrayList<>(out.values()));
    }

    void resolveEntries(Comp comp) {
        for (Entry e : entries.get(comp)) {
            String ret = e.types.get(0).raw;
            String name = e.m.name;
            e.returnType = e.types.get(0).source;
            if (ret.equals("void") && e.types.size() == 2) {
                JType target = e.types.get(1);
                ClassNode tn = node(target.raw.replace('.', '/'));
                Binding b = new Binding();
                b.kind = "members";
                b.origin = name;
                addMembers(b, tn);
                String method = memberName(comp, decapitalize(name.replaceFirst("^inject", "inject")) + "2");
                List<String> lines = new ArrayList<>();
                for (int i = 0; i < b.deps.size(); i++) {
                    Placed p = place(b.deps.get(i).key, comp, sourceName(tn.name));
                    lines.add("      " + String.format(b.members.get(i)[0], request(p, b.deps.get(i))) + ";");
                }
                injectMethods.computeIfAbsent(comp, k -> new ArrayList<>()).add(
                        "    @com.google.errorprone.annotations.CanIgnoreReturnValue\n    private " + target.source + " " + method + "(" + target.source + " instance) {\n"
                                + String.join("\n", lines) + (lines.isEmpty() ? "" : "\n") + "      return instance;\n    }\n");
                e.returnType = "void";
                e.body = method + "(" + paramName(e) + ");";
                continue;
            }
            Comp child = builderChild(ret);
            if (child != null) { e.body = "return new " + child.builder() + "(" + pathArgs(child.parent) + ");"; continue; }
            switch (ret) {
                case "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory":
                    e.body = comp == Comp.FRAGMENT ? "return activityCImpl.getHiltInternalFactoryFactory();"
                            : "return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));";
                    continue;
                case "java.util.Set":
                    if (name.equals("getDisableFragmentGetContextFix")) { e.body = "return com.google.common.collect.ImmutableSet.<Boolean>of();"; continue; }
                    break;
                case "java.util.Map":
                    if (name.equals("getViewModelKeys")) { e.body = viewModelMap(comp, "KeyModule", "Provide", "Boolean"); continue; }
                    if (name.equals("getHiltViewModelMap")) { e.body = viewModelMap(comp, "BindsModule", "Binds", "javax.inject.Provider<androidx.lifecycle.ViewModel>"); continue; }
                    if (name.equals("getHiltViewModelAssistedMap")) { e.body = "return com.google.common.collect.ImmutableMap.<Class<?>, Object>of();"; continue; }
                    break;
                default:
            }
            Dep d = dep(qualifier(annotations(e.m)), e.types.get(0));
            Placed p = place(d.key, comp, comp.name + "." + name + "()");
            e.body = "return " + request(p, d) + ";";
        }
    }

    String paramName(Entry e) { return decapitalize(simple(e.types.get(1).raw.replace('.', '/'))); }

    Comp builderChild(String ret) {
        for (Comp c : Comp.values()) if (c.builderInterface != null && c.builderInterface.equals(ret)) return c;
        return null;
    }

    /** The constructor arguments that hand the ancestors (and [c] itself) to a child. */
    static String pathArgs(Comp c) { return c.chain().stream().map(Comp::field).collect(Collectors.joining(", ")); }

    /** Hilt's view-model maps, from the *_HiltModules classes in the build. */
    String viewModelMap(Comp comp, String module, String method, String valueType) {
        List<String> puts = new ArrayList<>();
        for (String internal : appBytes.keySet()) {
            if (!internal.endsWith("_HiltModules$" + module)) continue;
            ClassNode n = node(internal);
            String outer = internal.substring(0, internal.length() - module.length() - 1);
            String lazyKey = outer + "_" + module + "_" + method + "_LazyMapKey";
            String keyExpr = node(lazyKey) != null ? sourceName(lazyKey) + ".lazyClassKeyName" : null;
            if (module.equals("KeyModule")) {
                if (keyExpr == null) keyExpr = literal(dotted(outer.substring(0, outer.length() - "_HiltModules".length())));
                puts.add(".put(" + keyExpr + ", " + sourceName(internal) + ".provide())");
            } else {
                MethodNode binds = n.methods.stream().filter(m -> m.name.equals("binds")).findFirst().orElse(null);
                if (binds == null) continue;
                JType vm = methodTypes(binds).get(1);
                if (keyExpr == null) keyExpr = literal(vm.raw);
                Placed p = place(key("", vm), Comp.VIEW_MODEL, "view model map");
                if (p == null) continue;
                p.providerNeeded = true;
                puts.add(".put(" + keyExpr + ", ((dagger.internal.Provider) " + provider(p) + "))");
            }
        }
        // @HiltViewModel classes written in this tree, which have no generated *_HiltModules
        for (String internal : hiltViewModelsWithoutModules()) {
            if (module.equals("KeyModule")) { puts.add(".put(" + literal(dotted(internal)) + ", Boolean.TRUE)"); continue; }
            Placed p = place(key("", type("L" + internal + ";")), Comp.VIEW_MODEL, "view model map");
            if (p == null) continue;
            p.providerNeeded = true;
            puts.add(".put(" + literal(dotted(internal)) + ", ((dagger.internal.Provider) " + provider(p) + "))");
        }
        Collections.sort(puts);
        return "return dagger.internal.LazyClassKeyMap.<" + valueType + ">of(com.google.common.collect.ImmutableMap.<String, " + valueType + ">builderWithExpectedSize("
                + puts.size() + ")" + puts.stream().map(s -> "\n          " + s).collect(Collectors.joining()) + ".build());";
    }

    List<String> hiltViewModelsWithoutModules() {
        List<String> out = new ArrayList<>();
        for (String internal : appBytes.keySet())
            if (node(internal + "_HiltModules$BindsModule") == null && has(annotations(node(internal)), "Ldagger/hilt/android/lifecycle/HiltViewModel;")) out.add(internal);
        return out;
    }

    // ---- output -----------------------------------------------------------------------------
    final StringBuilder out = new StringBuilder();

    void line(String s) { out.append(s).append('\n'); }

    String generate() {
        line("package " + PKG + ";");
        line("");
        line("@dagger.internal.DaggerGenerated");
        line("@javax.annotation.processing.Generated(");
        line("    value = \"dagger.internal.codegen.ComponentProcessor\",");
        line("    comments = \"https://dagger.dev\"");
        line(")");
        line("@SuppressWarnings({");
        line("    \"unchecked\",");
        line("    \"rawtypes\",");
        line("    \"KotlinInternal\",");
        line("    \"KotlinInternalInJava\",");
        line("    \"cast\",");
        line("    \"deprecation\",");
        line("    \"nullness:initialization.field.uninitialized\"");
        line("})");
        line("public final class " + OUT_CLASS + " {");
        line("  private " + OUT_CLASS + "() {");
        line("  }");
        line("");
        line("  public static Builder builder() {");
        line("    return new Builder();");
        line("  }");
        line("");
        line("  public static final class Builder {");
        line("    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;");
        line("");
        line("    private Builder() {");
        line("    }");
        line("");
        line("    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {");
        line("      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);");
        line("      return this;");
        line("    }");
        line("");
        line("    public BridavikApplication_HiltComponents.SingletonC build() {");
        line("      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);");
        line("      return new SingletonCImpl(applicationContextModule);");
        line("    }");
        line("  }");
        for (Comp c : Comp.values()) if (c != Comp.SINGLETON) builderClass(c);
        for (Comp c : Comp.values()) implClass(c);
        line("}");
        return out.toString();
    }

    void builderClass(Comp c) {
        String[][] seeds = c.seeds();
        line("");
        line("  private static final class " + c.builder() + " implements BridavikApplication_HiltComponents." + c.name + ".Builder {");
        for (Comp a : c.parent.chain()) line("    private final " + a.impl() + " " + a.field() + ";");
        line("");
        for (String[] s : seeds) line("    private " + s[0] + " " + s[1] + ";");
        line("");
        line("    private " + c.builder() + "(" + c.parent.chain().stream().map(a -> a.impl() + " " + a.field()).collect(Collectors.joining(", ")) + ") {");
        for (Comp a : c.parent.chain()) line("      this." + a.field() + " = " + a.field() + ";");
        line("    }");
        for (String[] s : seeds) {
            line("");
            line("    @Override");
            line("    public " + c.builder() + " " + s[1] + "(" + s[0] + " " + s[1] + ") {");
            line("      this." + s[1] + " = dagger.internal.Preconditions.checkNotNull(" + s[1] + ");");
            line("      return this;");
            line("    }");
        }
        line("");
        line("    @Override");
        line("    public BridavikApplication_HiltComponents." + c.name + " build() {");
        for (String[] s : seeds) line("      dagger.internal.Preconditions.checkBuilderRequirement(" + s[1] + ", " + s[0] + ".class);");
        line("      return new " + c.impl() + "(" + c.parent.chain().stream().map(Comp::field).collect(Collectors.joining(", "))
                + ", " + Arrays.stream(seeds).map(s -> s[1]).collect(Collectors.joining(", ")) + ");");
        line("    }");
        line("  }");
    }

    void implClass(Comp c) {
        List<Placed> ps = byComp.getOrDefault(c, List.of());
        String[][] seeds = c.seeds();
        line("");
        line("  private static final class " + c.impl() + " extends BridavikApplication_HiltComponents." + c.name + " {");
        for (String[] s : seeds) line("    " + (c == Comp.SINGLETON ? "private final " : "final ") + s[0] + " " + s[1] + ";");
        if (c == Comp.SINGLETON) for (Map.Entry<String, String> m : moduleInstances.entrySet()) line("    private final " + m.getKey() + " " + m.getValue() + " = new " + m.getKey() + "();");
        for (Comp a : c.chain()) line("    private final " + a.impl() + " " + a.field() + (a == c ? " = this;" : ";"));
        for (Placed p : ps) if (p.scoped() || p.providerNeeded) line("    private dagger.internal.Provider<" + typeOf(p) + "> " + p.member + "Provider;");
        line("");
        List<String> params = new ArrayList<>();
        if (c.parent != null) for (Comp a : c.parent.chain()) params.add(a.impl() + " " + a.field() + "Param");
        for (String[] s : seeds) params.add(s[0] + " " + s[1] + "Param");
        line("    " + c.impl() + "(" + String.join(", ", params) + ") {");
        if (c.parent != null) for (Comp a : c.parent.chain()) line("      this." + a.field() + " = " + a.field() + "Param;");
        for (String[] s : seeds) line("      this." + s[1] + " = " + s[1] + "Param;");
        List<String> init = new ArrayList<>();
        for (Placed p : ps) {
            if (!p.scoped() && !p.providerNeeded) continue;
            String sp = "new SwitchingProvider<" + typeOf(p) + ">(" + pathArgs(c) + ", " + p.id + ")";
            init.add("      this." + p.member + "Provider = " + (p.scoped() ? "dagger.internal.DoubleCheck.provider(" + sp + ")" : sp) + ";");
        }
        int chunks = (init.size() + 99) / 100;
        for (int i = 0; i < chunks; i++) line("      initialize" + (i == 0 ? "" : String.valueOf(i + 1)) + "();");
        line("    }");
        for (int i = 0; i < chunks; i++) {
            line("");
            line("    @SuppressWarnings(\"unchecked\")");
            line("    private void initialize" + (i == 0 ? "" : String.valueOf(i + 1)) + "() {");
            init.subList(i * 100, Math.min(init.size(), i * 100 + 100)).forEach(this::line);
            line("    }");
        }
        for (Entry e : entries.getOrDefault(c, List.of())) {
            line("");
            line("    @Override");
            List<String> ps2 = new ArrayList<>();
            for (int i = 1; i < e.types.size(); i++) ps2.add(e.types.get(i).source + " " + (e.types.size() == 2 ? paramName(e) : "arg" + i));
            line("    public " + e.returnType + " " + e.m.name + "(" + String.join(", ", ps2) + ") {");
            line("      " + e.body);
            line("    }");
        }
        for (Placed p : ps) {
            if (p.scoped()) continue;
            line("");
            line("    private " + typeOf(p) + " " + p.member + "() {");
            line("      return " + withMembers(p, creation(p)) + ";");
            line("    }");
        }
        for (String m : injectMethods.getOrDefault(c, List.of())) { line(""); out.append(m); }
        for (Placed p : ps) if (!p.b.members.isEmpty()) membersMethod(p);
        switchingProvider(c, ps);
        line("  }");
    }

    /** Wraps a creation in the members injection of its @Inject fields, when it has some. */
    String withMembers(Placed p, String creation) {
        return p.b.members.isEmpty() ? creation : p.owner.field() + ".inject" + capitalize(p.member) + "Members(" + creation + ")";
    }

    void membersMethod(Placed p) {
        String t = typeOf(p);
        line("");
        line("    @com.google.errorprone.annotations.CanIgnoreReturnValue");
        line("    private " + t + " inject" + capitalize(p.member) + "Members(" + t + " instance) {");
        int first = p.b.deps.size() - p.b.members.size();
        for (int i = 0; i < p.b.members.size(); i++)
            line("      " + String.format(p.b.members.get(i)[0], request(p.deps.get(first + i), p.b.deps.get(first + i))) + ";");
        line("      return instance;");
        line("    }");
    }

    void switchingProvider(Comp c, List<Placed> ps) {
        List<Placed> cases = ps.stream().filter(p -> p.scoped() || p.providerNeeded).collect(Collectors.toList());
        line("");
        line("    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {");
        for (Comp a : c.chain()) line("      private final " + a.impl() + " " + a.field() + ";");
        line("");
        line("      private final int id;");
        line("");
        line("      SwitchingProvider(" + c.chain().stream().map(a -> a.impl() + " " + a.field()).collect(Collectors.joining(", ")) + ", int id) {");
        for (Comp a : c.chain()) line("        this." + a.field() + " = " + a.field() + ";");
        line("        this.id = id;");
        line("      }");
        int groups = cases.stream().mapToInt(p -> p.id / 100 + 1).max().orElse(0);
        line("");
        line("      @SuppressWarnings(\"unchecked\")");
        line("      @Override");
        line("      public T get() {");
        if (groups <= 1) switchBody(cases, "        ");
        else {
            line("        switch (id / 100) {");
            for (int g = 0; g < groups; g++) line("          case " + g + ": return get" + g + "();");
            line("          default: throw new AssertionError(id);");
            line("        }");
        }
        line("      }");
        if (groups > 1)
            for (int g = 0; g < groups; g++) {
                int lo = g * 100;
                line("");
                line("      private T get" + g + "() {");
                switchBody(cases.stream().filter(p -> p.id / 100 == lo / 100).collect(Collectors.toList()), "        ");
                line("      }");
            }
        line("    }");
    }

    void switchBody(List<Placed> cases, String indent) {
        line(indent + "switch (id) {");
        for (Placed p : cases) {
            line(indent + "  case " + p.id + ": // " + p.b.key.replace('|', ' ').trim());
            line(indent + "  return (T) " + (p.scoped() ? withMembers(p, creation(p)) : p.owner.field() + "." + p.member + "()") + ";");
            line("");
        }
        line(indent + "  default: throw new AssertionError(id);");
        line(indent + "}");
    }

    // ---- main -------------------------------------------------------------------------------
    public static void main(String[] args) throws Exception {
        GenerateHiltComponent g = new GenerateHiltComponent();
        Path outFile = Paths.get(args[0]);
        Path appClasses = Paths.get(args[1]);
        try (Stream<Path> s = Files.walk(appClasses)) {
            for (Path p : s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                String internal = appClasses.relativize(p).toString().replace(File.separatorChar, '/');
                g.appBytes.put(internal.substring(0, internal.length() - 6), Files.readAllBytes(p));
            }
        }
        for (int i = 2; i < args.length; i++) {
            Path p = Paths.get(args[i]);
            if (Files.isDirectory(p)) g.libraryRoots.add(p);
            else if (Files.exists(p)) g.libraryRoots.add(new ZipFile(p.toFile()));
        }
        g.run(outFile);
    }

    void run(Path outFile) throws IOException {
        builtins();
        for (String internal : appBytes.keySet()) {
            ClassNode n = node(internal);
            List<AnnotationNode> ann = annotations(n);
            if (has(ann, "Ldagger/Module;")) {
                Comp comp = installIn(n);
                if (comp == null) {
                    if (!internal.contains("_HiltModules")) notes.add("module without @InstallIn left out: " + dotted(internal));
                    continue;
                }
                if (internal.endsWith("_HiltModules$BindsModule") || internal.endsWith("_HiltModules$KeyModule")) continue;
                String prefix = pkg(internal) + "/" + flat(internal) + "_";
                scanModule(n, n, comp, prefix);
                ClassNode companion = node(internal + "$Companion");
                if (companion != null) scanModule(n, companion, comp, prefix + "Companion_");
            } else if (installIn(n) == null) {
                scanInject(n);
            }
        }
        // a *_Factory whose class shows no @Inject constructor (lost in decompiling): Dagger made the
        // factory from one, so the class is bound through the factory's newInstance
        for (String internal : new ArrayList<>(appBytes.keySet())) {
            if (!internal.endsWith("_Factory") || internal.contains("_HiltModules_")) continue;
            MethodNode newInstance = staticMethod(internal, "newInstance");
            if (newInstance == null) continue;
            List<JType> types = methodTypes(newInstance);
            String target = types.get(0).raw.replace('.', '/');
            if (!(pkg(target) + "/" + flat(target) + "_Factory").equals(internal) || bindings.containsKey(key("", types.get(0)))) continue;
            ClassNode tn = node(target);
            Binding b = new Binding();
            b.kind = "inject";
            b.cls = target;
            b.type = types.get(0);
            b.key = key("", b.type);
            b.scope = tn == null ? null : scope(annotations(tn));
            b.origin = sourceName(target);
            b.name = decapitalize(simple(target));
            for (int i = 1; i < types.size(); i++) b.deps.add(dep("", types.get(i)));
            String create = sourceName(internal) + ".newInstance";
            b.create = args -> create + "(" + String.join(", ", args) + ")";
            if (tn != null) addMembers(b, tn);
            add(b);
            notes.add("bound through its factory, its class shows no @Inject constructor: " + sourceName(target));
        }
        // view models live in the view-model component, as Hilt's BindsModule installs them there
        for (String internal : appBytes.keySet()) {
            if (!internal.endsWith("_HiltModules$BindsModule")) continue;
            for (MethodNode m : node(internal).methods) {
                if (!m.name.equals("binds")) continue;
                Binding vm = binding(key("", methodTypes(m).get(1)));
                if (vm != null) vm.installed = Comp.VIEW_MODEL;
            }
        }
        for (String internal : hiltViewModelsWithoutModules()) {
            Binding vm = binding(key("", type("L" + internal + ";")));
            if (vm != null) vm.installed = Comp.VIEW_MODEL;
        }
        for (Comp c : Comp.values()) collectEntries(c);
        for (Comp c : Comp.values()) resolveEntries(c);
        // place those view models (and what they need) before the components' providers are written
        for (String internal : hiltViewModelsWithoutModules()) place(key("", type("L" + internal + ";")), Comp.VIEW_MODEL, "view model map");
        String source = generate();
        Files.createDirectories(outFile.toAbsolutePath().getParent());
        Files.writeString(outFile, source, StandardCharsets.UTF_8);
        System.out.println("wrote " + outFile + ": " + placed.size() + " bindings in " + byComp.size() + " components");
        for (String n : new TreeSet<>(notes)) System.out.println("note: " + n);
        for (Map.Entry<String, Set<String>> m : missing.entrySet())
            System.out.println("missing binding: " + m.getKey().replace('|', ' ').trim() + "  <- " + String.join(", ", m.getValue()));
        if (!missing.isEmpty()) System.exit(2);
    }
}
