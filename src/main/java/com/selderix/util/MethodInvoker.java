package com.selderix.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible for calling methods via reflection.
 */
public class MethodInvoker {

    /**
     * Null only for static calls. forStaticClass must then supply the class.
     */
    @Nullable
    private final Object target;
    @NonNull
    private final String methodName;
    @Nullable
    private Class<?> targetClass;
    @NonNull
    private List<Class<?>> parameterTypes;
    @NonNull
    private List<Object> arguments;
    private boolean accessible;
    private boolean isStatic;

    /**
     * Sets up data for invoking a method.
     *
     * After creation, parameters can be added with addParameter. After all parameters have been
     * added, invoke can be called to invoke the method on the target.
     *
     * @param target Target instance of the method call - leave null for static methods.
     * @param methodName Name of the method.
     */
    public MethodInvoker(@Nullable Object target, @NonNull String methodName) {
        Preconditions.checkNotNull(methodName);
        this.target = target;
        this.methodName = methodName;
        this.parameterTypes = new ArrayList<Class<?>>();
        this.arguments = new ArrayList<Object>();
        // The runtime class of the target is used, so the lookup starts at the most derived type.
        this.targetClass = target != null ? target.getClass() : null;
    }

    /**
     * Add parameters to the call of the method.
     *
     * @param type Type of the parameter that will be sent.
     * @param argument Value of the argument. Can be null. Must be an instance or subclass of the
     * type.
     * @param <T> Type of the parameter.
     * @return The MethodInvoker with the parameter added.
     */
    @NonNull
    public <T> MethodInvoker addParameter(@NonNull Class<T> type, @Nullable T argument) {
        Preconditions.checkNotNull(type);
        // Types and arguments are appended together so their indices line up. Calls must follow
        // the declared parameter order.
        this.parameterTypes.add(type);
        this.arguments.add(argument);
        return this;
    }

    /**
     * Specifies that the MethodInvoker should do a static method invocation instead of a normal
     * invocation. If this method is called, target may be set to null.
     *
     * @param clazz Class to which the method being invoked belongs to.
     * @return The MethodInvoker for the static class.
     */
    @NonNull
    public MethodInvoker forStaticClass(@NonNull Class<?> clazz) {
        Preconditions.checkNotNull(clazz);
        this.isStatic = true;
        this.targetClass = clazz;
        return this;
    }

    /**
     * Invokes a method on the target previously specified in the constructor. The argument
     * parameters are set by multiple invocations of addParameter.
     *
     * This method follows all normal rules for Java reflection and will throw the same exceptions.
     * The method is looked up on the target class first and then on its superclasses.
     *
     * @return The return value of the method being called.
     * @throws IllegalAccessException The method is not made accessible (eg private) and cannot be
     * invoked from Java.
     * @throws NoSuchMethodException The method does not exist.
     * @throws InvocationTargetException The invoked method threw an exception.
     */
    @Nullable
    public Object invoke() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A presized array lets toArray fill it in place and return typed Class objects.
        Class<?>[] parameterArray = new Class<?>[this.parameterTypes.size()];
        parameterArray = this.parameterTypes.toArray(parameterArray);

        // Stays null when there is no target and forStaticClass was never called. The loop is then
        // skipped and NoSuchMethodException is thrown.
        Class<?> currentClass = this.targetClass;
        Preconditions.checkNotNull(this.methodName);
        Preconditions.checkNotNull(parameterArray);
        Method methodToCall = null;

        // getDeclaredMethod sees non-public methods but only on one class, so the superclass chain
        // is walked by hand. Parameter types must match the declared ones exactly. A subtype of a
        // declared type will not match.
        while (currentClass != null) {
            try {
                methodToCall = currentClass.getDeclaredMethod(this.methodName, parameterArray);
            } catch (NoSuchMethodException e) {
                methodToCall = null;
            }
            if (methodToCall != null) {
                break;
            }
            currentClass = currentClass.getSuperclass();
        }

        if (methodToCall == null) {
            // Thrown without a message when no class in the chain declares a matching method.
            throw new NoSuchMethodException();
        }

        if (accessible) {
            methodToCall.setAccessible(true);
        }

        Object[] argumentArray = this.arguments.toArray();
        if (isStatic) {
            // A static call passes a null receiver. Any target set in the constructor is ignored.
            return methodToCall.invoke(null, argumentArray);
        }
        else {
            return methodToCall.invoke(this.target, argumentArray);
        }
    }

}
