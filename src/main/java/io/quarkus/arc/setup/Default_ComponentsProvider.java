/*
 * Builds the bean list for the container in one pass. getComponents registers plain classes and
 * producer members through ReflectionBean. It wraps CurrentVertxRequest and
 * SecurityIdentityAssociation in proxies. It adds synthetic beans through synthetic, whose
 * creation callback looks up a supplied value by the bean's identifier. Each call to getComponents
 * builds a fresh list, and the identifier strings passed to synthetic are the only link between a
 * synthetic bean and the value ReflectionBean.supplied returns for it.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.inject.Default;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Singleton;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_ClientProxy;
import io.quarkus.vertx.http.runtime.RouterProducer;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.vertx.core.Vertx;

import org.kie.kogito.explainability.rest.ExplainabilityApiV1;

/**
 * The bean container's components, as ArC's build step would generate them: the beans that the handlers and the
 * jobs look up, and one synthetic bean for each supplier that the SyntheticBeansProcessor steps hand to ArcRecorder.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Returns a new Components on every call, so callers never share a bean list. Beans are
     * appended in a fixed order: reflected classes, two producer members, two proxied classes,
     * then the synthetic beans.
     */
    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // Each listed class becomes one bean built from the class itself. Nothing here checks for
        // duplicates, so listing a class twice appends two beans for it.
        for (Class<?> type : List.of(RouterProducer.class, PathMatchingHttpSecurityPolicy.class, HttpAuthenticator.class,
                HttpAuthorizer.class, AuthorizationController.class, IdentityProviderManagerCreator.class,
                SmallRyeHealthReporter.class, LivenessHealthRegistry.class, ReadinessHealthRegistry.class,
                WellnessHealthRegistry.class, StartupHealthRegistry.class, AsyncHealthCheckFactory.class,
                ShutdownReadinessCheck.class, OpenApiDocumentService.class, ObjectMapperProducer.class,
                QuarkusObjectMapperContextResolver.class, OidcAuthenticationMechanism.class,
                DefaultTenantConfigResolver.class, OidcIdentityProvider.class, DefaultTokenStateManager.class,
                ExplainabilityApiV1.class)) {
            beans.add(ReflectionBean.of(type));
        }
        // These beans come from the named member of the declaring class. Both
        // IdentityProviderManagerCreator and ObjectMapperProducer also appear in the loop above,
        // so their declaring beans are in the same list.
        beans.add(ReflectionBean.produced(IdentityProviderManagerCreator.class, "ipm"));
        beans.add(ReflectionBean.produced(ObjectMapperProducer.class, "objectMapper"));
        // CurrentVertxRequest_ClientProxy::new receives the ReflectionBean, and each proxy method
        // asks that bean for contextualInstance at call time. Injected references therefore reach
        // whatever instance is current at that moment, not a fixed one.
        beans.add(ReflectionBean.of(CurrentVertxRequest.class).withProxy(CurrentVertxRequest_ClientProxy::new));
        // This bean is proxied through the CurrentIdentityAssociation interface rather than
        // through a subclass like the one above.
        beans.add(ReflectionBean.of(SecurityIdentityAssociation.class).withInterfaceProxy(CurrentIdentityAssociation.class));

        // The two EventLoopGroup beans share type and scope and differ only in qualifier. An
        // EventLoopGroup injection point must carry BossEventLoopGroup or MainEventLoopGroup to
        // pick one of them.
        beans.add(synthetic("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", Singleton.class,
                BossEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class));
        beans.add(synthetic("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", Singleton.class,
                MainEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class));
        beans.add(synthetic("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", Singleton.class,
                Default.Literal.INSTANCE, Vertx.class));
        // This is the only synthetic bean here with ApplicationScoped; all the others are
        // Singleton. It lists ManagedExecutor as a second type, so it is found by that interface
        // as well as by SmallRyeManagedExecutor.
        beans.add(synthetic("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                ApplicationScoped.class, Default.Literal.INSTANCE, SmallRyeManagedExecutor.class, ManagedExecutor.class));
        // Also exposed as HttpAuthenticationMechanism, so it is among the beans matched when that
        // interface is looked up.
        beans.add(synthetic(
                "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                Singleton.class, Default.Literal.INSTANCE, BasicAuthenticationMechanism.class,
                HttpAuthenticationMechanism.class));
        // The command-line arguments bean. Its type String[] is a Class, so the cast in synthetic
        // holds, and the CommandLineArguments qualifier keeps it apart from any other String[]
        // bean.
        beans.add(synthetic("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", Singleton.class,
                new CommandLineArgumentsLiteral(), String[].class));
        beans.add(synthetic("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                Singleton.class, Default.Literal.INSTANCE, TenantConfigBean.class));
        beans.add(synthetic("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                Singleton.class, Default.Literal.INSTANCE, JacksonConfigSupport.class));
        beans.add(synthetic(
                "io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                Singleton.class, Default.Literal.INSTANCE, ResteasyConfigSupport.class));
        // Only the bean list has content; the other three collections are empty and immutable.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /**
     * AnnotationLiteral derives annotationType, equals and hashCode from its type argument, so an
     * instance matches the CommandLineArguments annotation at injection points. The empty body
     * compiles only because that annotation declares no members.
     */
    static class CommandLineArgumentsLiteral extends AnnotationLiteral<CommandLineArguments> implements CommandLineArguments {
    }

    /**
     * Builds a synthetic bean with one scope, one qualifier and the given bean types, where
     * types[0] is the bean class. With no types, types[0] throws ArrayIndexOutOfBoundsException; a
     * parameterized Type in first place makes the cast throw ClassCastException. For example,
     * (SmallRyeManagedExecutor.class, ManagedExecutor.class) gives bean class
     * SmallRyeManagedExecutor and the type closure of both types.
     */
    static InjectableBean<?> synthetic(String identifier, Class<? extends Annotation> scope, Annotation qualifier,
            Type... types) {
        // The creation callback ignores its arguments and returns
        // ReflectionBean.supplied(identifier). The identifier string alone decides which supplied
        // value the bean yields each time it is created.
        return new ReflectionBean<>(identifier, (Class<?>) types[0], ReflectionBean.typeClosure(types), scope,
                ReflectionBean.qualifiers(qualifier), (bean, context) -> ReflectionBean.supplied(identifier));
    }
}
