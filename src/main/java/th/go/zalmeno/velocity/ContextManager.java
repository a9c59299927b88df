/*
 * Gathers named objects and wraps them in a Velocity context under the single key data.
 */
package th.go.zalmeno.velocity;

import java.util.Hashtable;

import org.apache.velocity.VelocityContext;

public class ContextManager {
    private String     contextName;
    private VelocityContext context;
    Hashtable          dataset;
    
    public ContextManager(String contextName){
        this.contextName = contextName;
        dataset = new Hashtable();
    }
    
    public void addConext(String name, Object obj){
        // Hashtable rejects a null name or object, and a repeated name replaces the earlier
        // object.
        dataset .put(name, obj);
    }
    
    public VelocityContext toContext(){
        context = new VelocityContext();
        context.put("data", dataset);
        return context;
    }
    
}
