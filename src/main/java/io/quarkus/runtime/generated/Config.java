/*
 * Builds each config root object by reflection from a SmallRyeConfig that also holds an
 * HttpHostConfigSource, and hands that config to QuarkusConfigFactory when the class loads. root()
 * derives a prefix from @ConfigRoot, group() fills each non-static field of a group and of its
 * superclasses, and value() turns one key into the field's type. In value(), nested groups
 * recurse, maps gather their keys from property names, optionals and missing values get defaults,
 * and other text goes through convert(). Static initialisers run in text order, so CONFIG is built
 * before the roots.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.SmallRyeConfig;

/**
 * The config roots that the start-up steps read, filled from application.properties, system properties
 * and the {@code @ConfigItem} defaults, as the build would generate them.
 */
public class Config {
    /**
     * The Integer.MIN_VALUE ordinal ranks the host source below every other source, so any other
     * source that sets the same property wins.
     */
    static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE)).build();
    static {
        // Runs after CONFIG is built and before the root fields below are filled.
        QuarkusConfigFactory.setConfig(CONFIG);
    }

    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration = root(io.quarkus.vertx.http.runtime.HttpConfiguration.class);
    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = root(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class);
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig = root(io.quarkus.runtime.LiveReloadConfig.class);
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = root(io.quarkus.runtime.shutdown.ShutdownConfig.class);
    public static final io.quarkus.runtime.BannerRuntimeConfig BannerRuntimeConfig = root(io.quarkus.runtime.BannerRuntimeConfig.class);
    public static final io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig = root(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig.class);
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = root(io.quarkus.runtime.ThreadPoolConfig.class);
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = root(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class);
    public static final io.quarkus.runtime.logging.LogConfig LogConfig = root(io.quarkus.runtime.logging.LogConfig.class);
    public static final io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig = root(io.quarkus.runtime.logging.LogBuildTimeConfig.class);
    public static final io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig = root(io.quarkus.runtime.console.ConsoleRuntimeConfig.class);
    public static final io.quarkus.oidc.runtime.OidcConfig OidcConfig = root(io.quarkus.oidc.runtime.OidcConfig.class);
    public static final io.quarkus.runtime.TlsConfig TlsConfig = root(io.quarkus.runtime.TlsConfig.class);
    public static final io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig = root(io.quarkus.jackson.runtime.JacksonBuildTimeConfig.class);
    public static final io.quarkus.runtime.LocalesBuildTimeConfig LocalesBuildTimeConfig = root(io.quarkus.runtime.LocalesBuildTimeConfig.class);
    public static final io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig HibernateValidatorBuildTimeConfig = root(io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig.class);

    /**
     * Calling it forces class initialisation, which builds CONFIG and every root; the body has
     * nothing else to do.
     */
    public static void ensureInitialized() {
    }

    static <T> T root(Class<T> type) {
        String name = type.getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // With the default hyphenated name, the prefix comes from the class name:
            // HttpBuildTimeConfig drops BuildTimeConfig and becomes http, and OpenApiRuntimeConfig
            // becomes open-api.
            name = hyphenate(type.getSimpleName().replaceAll("(RunTime|Runtime|BuildTime)?(Configuration|Config)$", ""));
        }
        // A root named with the parent marker sits directly under quarkus; any other root gets
        // quarkus.<name>.
        return type.cast(group(type, name.equals(ConfigItem.PARENT) ? "quarkus" : "quarkus." + name));
    }

    static Object group(Class<?> type, String prefix) {
        try {
            // Requires a no-argument constructor, made accessible so that non-public groups can be
            // built.
            var constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object group = constructor.newInstance();
            // Walks up to Object so that inherited config fields are filled too.
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Static and synthetic fields, such as an inner class's outer reference, are
                    // not config items.
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    String name = name(field);
                    // A parent-named field takes the group's own prefix, so its items sit beside
                    // the group's; for a map, the group type is passed on so that the group's own
                    // item names are not taken as map keys.
                    String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                    // A field without @ConfigItem still reads its hyphenated key, with no default.
                    String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null
                            : item.defaultValue();
                    field.setAccessible(true);
                    field.set(group, value(field.getGenericType(), key, defaultValue, field.getAnnotation(ConvertWith.class),
                            name.equals(ConfigItem.PARENT) ? type : null));
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the config group " + prefix, e);
        }
    }

    public static Object value(Type type, String key, String defaultValue, ConvertWith convertWith, Class<?> parent) {
        Class<?> raw = raw(type);
        // A nested group is read with the full key as its prefix.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return group(raw, key);
        }
        if (Map.class.equals(raw)) {
            Type valueType = argument(type, 1);
            Map<String, Object> map = new HashMap<>();
            for (String name : mapKeys(key, parent)) {
                // A name containing a dot is quoted again so the entry key matches the property:
                // map key a.b under prefix p reads p."a.b".
                String entryKey = key + "." + (name.contains(".") ? "\"" + name + "\"" : name);
                // Every entry uses the map field's default and converter.
                map.put(name, value(valueType, entryKey, defaultValue, convertWith, null));
            }
            return map;
        }
        Optional<String> configured = CONFIG.getOptionalValue(key, String.class);
        // The default applies only when no source has the key, and its ${...} expressions are
        // expanded against properties and environment.
        String text = configured.orElseGet(() -> defaultValue == null ? null
                : Expression.compile(defaultValue).evaluateWithPropertiesAndEnvironment(false));
        if (Optional.class.equals(raw)) {
            // An empty string counts as absent for optionals.
            return text == null || text.isEmpty() ? Optional.empty()
                    : Optional.of(convert(argument(type, 0), text, convertWith));
        }
        if (OptionalInt.class.equals(raw)) {
            return text == null || text.isEmpty() ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(text));
        }
        if (text == null || text.isEmpty()) {
            // With no text, boolean becomes false, other primitives convert "0", lists and sets
            // are empty, and any other type is null.
            return raw == boolean.class ? Boolean.FALSE
                    : raw.isPrimitive() ? convert(raw, "0", null)
                            : List.class.equals(raw) ? new ArrayList<>() : Set.class.equals(raw) ? new LinkedHashSet<>() : null;
        }
        return convert(type, text, convertWith);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Object convert(Type type, String text, ConvertWith convertWith) {
        Class<?> raw = raw(type);
        if (List.class.equals(raw) || Set.class.equals(raw)) {
            Collection<Object> values = List.class.equals(raw) ? new ArrayList<>() : new LinkedHashSet<>();
            // Splits on commas that have no backslash before them, skips blank elements and
            // unescapes \, in the rest: a\,b,,c gives the two elements "a,b" and "c".
            for (String element : text.split("(?<!\\\\),")) {
                if (!element.isBlank()) {
                    values.add(convert(argument(type, 0), element.replace("\\,", ","), convertWith));
                }
            }
            return values;
        }
        try {
            if (convertWith != null) {
                // A new converter instance is made for every conversion, through its no-argument
                // constructor.
                return ((Converter) convertWith.value().getDeclaredConstructor().newInstance()).convert(text);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                // Enum names match ignoring case, hyphens and underscores, so read-only and
                // readonly both match READ_ONLY.
                if (((Enum) constant).name().replaceAll("[-_]", "").equalsIgnoreCase(text.trim().replaceAll("[-_]", ""))) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("No " + raw.getName() + " named " + text);
        }
        // Primitives are converted as their boxed class: boxed maps int, long, boolean and float,
        // and any other primitive to Double.
        return CONFIG.convert(text.trim(), (Class<?>) (raw.isPrimitive() ? boxed(raw) : raw));
    }

    /** The map keys under the prefix; where the map stands at its parent's name, the parent's own items are no keys. */
    static Set<String> mapKeys(String prefix, Class<?> parent) {
        // Example: under prefix quarkus.log.category, the properties
        // quarkus.log.category."io.x".level and quarkus.log.category.foo.level give the keys io.x
        // and foo.
        Set<String> known = parent == null ? Set.of() : names(parent);
        Set<String> keys = new LinkedHashSet<>();
        for (String property : CONFIG.getPropertyNames()) {
            if (property.startsWith(prefix + ".")) {
                String rest = property.substring(prefix.length() + 1);
                String name = rest.startsWith("\"") ? rest.substring(1, rest.indexOf('"', 1))
                        : rest.contains(".") ? rest.substring(0, rest.indexOf('.')) : rest;
                if (!known.contains(name)) {
                    keys.add(name);
                }
            }
        }
        return keys;
    }

    static Set<String> names(Class<?> type) {
        Set<String> names = new LinkedHashSet<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String name = name(field);
                if (!name.equals(ConfigItem.PARENT)) {
                    // Only the first segment of a dotted item name can clash with a map key.
                    names.add(name.split("\\.")[0]);
                } else if (raw(field.getType()).isAnnotationPresent(ConfigGroup.class)) {
                    // The items of a nested parent-named group sit at this same level, so they are
                    // collected too.
                    names.addAll(names(field.getType()));
                }
            }
        }
        return names;
    }

    static String name(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // Without an explicit name, the field name is hyphenated: maxRetries reads max-retries.
        return item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? hyphenate(field.getName()) : item.name();
    }

    static String hyphenate(String name) {
        // A hyphen goes between a lower-case letter or digit and the capital after it: http2Port
        // gives http2-port, and sslPort gives ssl-port.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
    }

    public static Class<?> raw(Type type) {
        // Only a Class or a ParameterizedType passes the cast; a wildcard or a type variable
        // throws ClassCastException.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    static Type argument(Type type, int index) {
        // The type must be parameterized; for a Map, index 0 is the key type and index 1 the value
        // type.
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }

    static Class<?> boxed(Class<?> primitive) {
        return primitive == int.class ? Integer.class
                : primitive == long.class ? Long.class
                        : primitive == boolean.class ? Boolean.class : primitive == float.class ? Float.class : Double.class;
    }
}
