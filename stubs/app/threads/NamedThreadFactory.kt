// Stand-in under the shrunk name app.threads.NamedThreadFactory: java.util.concurrent.ThreadFactory.
package app.threads

typealias NamedThreadFactory = java.util.concurrent.ThreadFactory
