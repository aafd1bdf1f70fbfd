/*
 * Builds injectable beans at run time by reflection, in three ways. of() picks a class's @Inject
 * or no-argument constructor, then fills @Inject fields and runs @PostConstruct methods;
 * produced() calls a named method on the declaring class's bean; supplied() returns what a
 * recorded supplier gives. Each bean keeps a creator function that create() applies. get() calls
 * create() directly for @Dependent beans, returns a lazily built proxy when a proxy factory is
 * set, and otherwise asks the container's active context for the scope. Parameters and fields go
 * through resolve(), which reads @ConfigProperty values from Config, or else looks up an Instance,
 * an Event or a qualified bean in the container.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.generated.Config;

/**
 * A bean that ArC's processor would generate as a class: made by reflection from its {@code @Inject} constructor,
 * fields and {@code @PostConstruct} methods, from a producer method, or from a supplier that a step recorded.
 */
public class ReflectionBean<T> implements InjectableBean<T> {

    /**
     * The class name for beans made by of(), or declaringClass#method for producer beans; the
     * failure messages of invoke and inject report it.
     */
    private final String identifier;
    private final Class<?> beanClass;
    /**
     * The type closure that typeClosure builds as a mutable LinkedHashSet; withInterfaceProxy
     * narrows this same set in place.
     */
    private final Set<Type> types;
    private final Class<? extends Annotation> scope;
    private final Set<Annotation> qualifiers;
    /**
     * Applied by create() with this bean and the caller's context, so injection points resolve
     * against this bean.
     */
    private final BiFunction<ReflectionBean<T>, CreationalContext<T>, Object> creator;
    /**
     * Null unless withProxy or withInterfaceProxy set it; while set, get() on a normal-scoped bean
     * hands out one shared proxy.
     */
    private Function<ReflectionBean<T>, Object> proxyFactory;
    /**
     * Built at the first get() after a factory is set; two threads that both read null each apply
     * the factory, and the later write is kept.
     */
    private volatile Object proxy;

    ReflectionBean(String identifier, Class<?> beanClass, Set<Type> types, Class<? extends Annotation> scope,
            Set<Annotation> qualifiers, BiFunction<ReflectionBean<T>, CreationalContext<T>, Object> creator) {
        this.identifier = identifier;
        this.beanClass = beanClass;
        this.types = types;
        this.scope = scope;
        this.qualifiers = qualifiers;
        this.creator = creator;
    }

    static <T> ReflectionBean<T> of(Class<T> type) {
        // Keeps constructors that carry @Inject or take no parameters, and the reduce prefers an
        // @Inject one: [no-arg, @Inject] reduces to the @Inject constructor. With no candidate,
        // orElseThrow throws NoSuchElementException.
        Constructor<?> constructor = Arrays.stream(type.getDeclaredConstructors())
                .filter(c -> c.isAnnotationPresent(Inject.class) || c.getParameterCount() == 0)
                .reduce((a, b) -> a.isAnnotationPresent(Inject.class) ? a : b).orElseThrow();
        return new ReflectionBean<>(type.getName(), type, typeClosure(type), scope(type), qualifiers(type.getAnnotations()),
                (bean, context) -> {
                    // A null target makes invoke call the constructor after resolving its
                    // parameters.
                    Object instance = invoke(constructor, null, bean, context);
                    // Runs after construction, walking from the class up to Object to fill fields
                    // and run callbacks.
                    inject(type, instance, bean, context);
                    return instance;
                });
    }

    static <T> ReflectionBean<T> produced(Class<?> declaringClass, String methodName) {
        // Matches by name only; with overloads, which one is taken depends on getDeclaredMethods,
        // whose order is not specified.
        Method method = Arrays.stream(declaringClass.getDeclaredMethods()).filter(m -> m.getName().equals(methodName))
                .findFirst().orElseThrow();
        return new ReflectionBean<>(declaringClass.getName() + "#" + methodName, declaringClass,
                typeClosure(method.getGenericReturnType()), scope(method), qualifiers(method.getAnnotations()),
                (bean, context) -> invoke(method, Arc.container().instance(declaringClass).get(), bean, context));
    }

    static Object supplied(String identifier) {
        // Looks the supplier up by identifier and calls it on every call, so each call returns
        // whatever the supplier gives at that moment.
        return ArcRecorder.supplierMap.get(identifier).get();
    }

    ReflectionBean<T> withProxy(Function<ReflectionBean<T>, Object> proxyFactory) {
        // Returns this for chaining; calls to get() made after this use the factory.
        this.proxyFactory = proxyFactory;
        return this;
    }

    /** Request-scoped beans that are looked up through one interface get a JDK proxy as their client proxy. */
    ReflectionBean<T> withInterfaceProxy(Class<?> type) {
        // Narrows the advertised types to the interface and Object, because the JDK proxy
        // implements only the interface and ClientProxy, not the bean class.
        types.retainAll(Set.of(type, Object.class));
        return withProxy(bean -> Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type, ClientProxy.class },
                (proxy, method, args) -> {
                    // arc_bean returns the bean itself and needs no contextual instance.
                    if (method.getName().equals("arc_bean")) {
                        return bean;
                    }
                    // Each call on the proxy looks up the instance in the currently active context
                    // for the scope, so the call reaches the instance for the current request.
                    Object delegate = bean.contextualInstance();
                    try {
                        // arc_contextualInstance returns the delegate itself; every other method,
                        // including Object methods such as toString, is invoked reflectively on
                        // it.
                        return method.getName().equals("arc_contextualInstance") ? delegate : method.invoke(delegate, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the exception the target method threw, not the reflective
                        // wrapper.
                        throw e.getCause();
                    }
                }));
    }

    public T contextualInstance() {
        // Gets the instance from the active context of this scope, which uses a fresh creational
        // context if it has to create one.
        return Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T create(CreationalContext<T> context) {
        return (T) creator.apply(this, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get(CreationalContext<T> context) {
        // Dependent beans get a new instance on every call, created with the caller's context.
        if (scope == Dependent.class) {
            return create(context);
        }
        if (proxyFactory != null) {
            if (proxy == null) {
                proxy = proxyFactory.apply(this);
            }
            return (T) proxy;
        }
        // Normal-scoped beans without a proxy factory hand out the contextual instance itself.
        return contextualInstance();
    }

    static Object invoke(Executable executable, Object target, InjectableBean<?> bean, CreationalContext<?> context) {
        Object[] args = new Object[executable.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            // Each parameter resolves by its index, and the index is passed on so an Instance
            // provider knows its injection point.
            args[i] = resolve(executable.getGenericParameterTypes()[i], executable.getParameterAnnotations()[i], executable,
                    i, bean, context);
        }
        try {
            // Lets private and package-private constructors and methods be called.
            executable.setAccessible(true);
            return executable instanceof Method ? ((Method) executable).invoke(target, args)
                    : ((Constructor<?>) executable).newInstance(args);
        } catch (InvocationTargetException e) {
            // Reports the exception thrown inside the constructor or method as the cause, not the
            // reflective wrapper.
            throw new IllegalStateException("Cannot create " + bean.getIdentifier(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + bean.getIdentifier(), e);
        }
    }

    static void inject(Class<?> type, Object instance, InjectableBean<?> bean, CreationalContext<?> context) {
        // Ends the recursion: inject calls itself with each superclass in turn, up to Object.
        if (type == Object.class) {
            return;
        }
        try {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    // Position -1 marks a field injection point, set apart from the parameter
                    // indexes of constructors and methods.
                    field.set(instance, resolve(field.getGenericType(), field.getAnnotations(), field, -1, bean, context));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + bean.getIdentifier(), e);
        }
        // the subclasses' fields are in before the superclass's callbacks run, and those run before the subclasses'
        inject(type.getSuperclass(), instance, bean, context);
        for (Method method : type.getDeclaredMethods()) {
            // A private callback always runs at its own level. A non-private one runs only if no
            // class between the instance's class and this one declares a no-argument method of the
            // same name, so an overriding callback runs once, at the subclass level.
            if (method.isAnnotationPresent(PostConstruct.class)
                    && (Modifier.isPrivate(method.getModifiers()) || !overridden(method, instance.getClass()))) {
                invoke(method, instance, bean, context);
            }
        }
    }

    /** Whether a class from the given one up to the method's own class declares the method again. */
    static boolean overridden(Method method, Class<?> type) {
        // Walks from the given class up through its superclasses and answers false on reaching the
        // declaring class. Example: for A.init and runtime class C extends B extends A, where only
        // B declares init(), C has no match, B matches, and the result is true.
        return type != method.getDeclaringClass() && (Arrays.stream(type.getDeclaredMethods())
                .anyMatch(m -> m.getName().equals(method.getName()) && m.getParameterCount() == 0)
                || overridden(method, type.getSuperclass()));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Object resolve(Type type, Annotation[] annotations, Member member, int position, InjectableBean<?> bean,
            CreationalContext<?> context) {
        // @ConfigProperty takes precedence over every other annotation: the value comes from
        // Config.value under the property name, and the annotation's unconfigured marker becomes
        // no default.
        for (Annotation annotation : annotations) {
            if (annotation instanceof ConfigProperty) {
                ConfigProperty property = (ConfigProperty) annotation;
                return Config.value(type, property.name(),
                        property.defaultValue().equals(ConfigProperty.UNCONFIGURED_VALUE) ? null : property.defaultValue(),
                        null, null);
            }
        }
        // Only qualifier annotations select the bean; others such as @Inject or @ConfigProperty
        // are left out.
        Annotation[] required = Arrays.stream(annotations)
                .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
        Class<?> raw = Config.raw(type);
        if (Instance.class.isAssignableFrom(raw)) {
            // An Instance injection point gets an InstanceProvider that holds all annotations, the
            // member and the position, created with a child of the caller's creational context.
            return new InstanceProvider(type, new HashSet<>(Arrays.asList(required)), bean,
                    new HashSet<>(Arrays.asList(annotations)), member, position)
                    .get(CreationalContextImpl.child(context));
        }
        if (Event.class.equals(raw)) {
            // Event<X> selects the event by X's raw class, so the declared type must be
            // parameterized for the cast to hold.
            return Arc.container().beanManager().getEvent()
                    .select((Class) ((ParameterizedType) type).getActualTypeArguments()[0], required);
        }
        // Any other type is a plain container lookup by the full generic type and the qualifiers.
        return Arc.container().instance(type, required).get();
    }

    static Set<Type> typeClosure(Type... types) {
        // The linked set keeps declaration order and skips types already seen, so the recursion
        // stops at shared supertypes.
        Set<Type> closure = new LinkedHashSet<>();
        for (Type type : types) {
            // Null stands for the missing superclass of an interface or of Object.
            if (type != null && closure.add(type)) {
                closure.addAll(typeClosure(Config.raw(type).getGenericSuperclass()));
                closure.addAll(typeClosure(Config.raw(type).getGenericInterfaces()));
            }
        }
        // Added at every level, so Object is in the closure even when the starting type is an
        // interface.
        closure.add(Object.class);
        return closure;
    }

    static Class<? extends Annotation> scope(AnnotatedElement element) {
        // Returns the first of these scopes that is present, in this order; an element with none
        // of them is @Dependent.
        for (Class<? extends Annotation> scope : List.of(ApplicationScoped.class, Singleton.class, RequestScoped.class)) {
            if (element.isAnnotationPresent(scope)) {
                return scope;
            }
        }
        return Dependent.class;
    }

    static Set<Annotation> qualifiers(Annotation... annotations) {
        Set<Annotation> qualifiers = new HashSet<>();
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                qualifiers.add(annotation);
            }
        }
        // A bean with no qualifier gets @Default, and every bean gets @Any.
        if (qualifiers.isEmpty()) {
            qualifiers.add(Default.Literal.INSTANCE);
        }
        qualifiers.add(Any.Literal.INSTANCE);
        return qualifiers;
    }
}
