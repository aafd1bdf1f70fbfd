/*
 * Forwards each CurrentVertxRequest method to the instance that the held ReflectionBean returns
 * from contextualInstance, looking it up again on every call. A single proxy can therefore be
 * handed out while the instance behind it changes. arc_bean and arc_contextualInstance expose that
 * bean and that instance.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.ReflectionBean;
import io.vertx.ext.web.RoutingContext;

/** The client proxy that ArC generates for the request-scoped {@link CurrentVertxRequest}. */
public class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest implements ClientProxy {
    /**
     * The bean this proxy resolves through, set once in the constructor.
     */
    private final ReflectionBean<CurrentVertxRequest> bean;

    public CurrentVertxRequest_ClientProxy(ReflectionBean<CurrentVertxRequest> bean) {
        this.bean = bean;
    }

    /**
     * Nothing is cached: each call goes to contextualInstance, so state set through setCurrent
     * lands on whatever instance is current at that moment.
     */
    private CurrentVertxRequest arc$delegate() {
        return bean.contextualInstance();
    }

    @Override
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    @Override
    public InjectableBean<?> arc_bean() {
        return bean;
    }

    @Override
    public RoutingContext getCurrent() {
        return arc$delegate().getCurrent();
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current) {
        // Returns the delegate's own result, which is the resolved instance rather than this proxy
        // if the delegate returns itself.
        return arc$delegate().setCurrent(current);
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
        return arc$delegate().setCurrent(current, otherHttpContextObject);
    }

    @Override
    public Object getOtherHttpContextObject() {
        return arc$delegate().getOtherHttpContextObject();
    }

    @Override
    public void setOtherHttpContextObject(Object otherHttpContextObject) {
        arc$delegate().setOtherHttpContextObject(otherHttpContextObject);
    }
}
