// Stand-ins under the shrunk names components.ComponentSpec, GraphNode, ProvidedKey and CycleException: the types of
// com.google.firebase.components.CycleDetector (Component, its private ComponentNode and Dep, DependencyCycleException).
package components

import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.components.DependencyException
import com.google.firebase.components.Qualified

typealias ComponentSpec = Component<*>

/** getProvidedInterfaces() */
val Component<*>.providedTypes: Set<Qualified<*>>
    get() = providedInterfaces

/** 0 for a value component, 1 for a set component. */
val Component<*>.kind: Int
    get() = if (isValue) 0 else 1

/** getDependencies() */
val Component<*>.requirements: Set<Dependency>
    get() = dependencies

/** 0 direct, 1 provider, 2 deferred. */
val Dependency.injection: Int
    get() = if (isDirectInjection) 0 else if (isDeferred) 2 else 1

/** 0 optional, 1 required, 2 set. */
val Dependency.cardinality: Int
    get() = if (isSet) 2 else if (isRequired) 1 else 0

/** getInterface() */
val Dependency.type: Qualified<*>
    get() = getInterface()

/** CycleDetector.ComponentNode */
class GraphNode(val spec: Component<*>) {
    val dependencies: MutableSet<GraphNode> = HashSet()
    val dependents: MutableSet<GraphNode> = HashSet()
}

/** CycleDetector.Dep */
data class ProvidedKey(val type: Qualified<*>, val isSet: Boolean)

/** DependencyCycleException, with its message. */
class CycleException(message: String) : DependencyException(message)
