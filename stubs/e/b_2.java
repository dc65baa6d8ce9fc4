// Stand-in for the dependency-injection members-injector type that the provider injectors implement;
// nothing calls its members.
package e;

public interface b_2<T> {
}
